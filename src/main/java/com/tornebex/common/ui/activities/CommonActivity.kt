/*
 * Base activity that runs a fixed chain of overridable hooks from onCreate and adds helpers for
 * intent extras and toasts. Subclasses supply the layout through getDataBindingConfig, and
 * initView receives the inflated root.
 */
package com.tornebex.common.ui.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.welsalix.databinding.page.DataBindingConfig
import com.welsalix.navigation.page.FlySupportActivity

/**
 * Start-up inside onCreate: onCreateInit (false stops here), initParameters, content view and
 * binding, statusBarConfig, initView, initData, initEvent, initObserver, doBusiness.
 */
abstract class CommonActivity : FlySupportActivity() {

    val context: Context get() = this

    abstract fun getDataBindingConfig(): DataBindingConfig

    open fun isSwipeBackEnabled(): Boolean = false

    open fun onCreateInit(savedInstanceState: Bundle?): Boolean = true

    open fun initParameters(savedInstanceState: Bundle?) {}

    open fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        ImmersionBar.with(this).apply(block).init()
    }

    open fun initView(rootView: View?) {}

    open fun initData() {}

    open fun initEvent() {}

    open fun initObserver() {}

    open fun doBusiness() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning false skips every later step, setContentView included, so the activity shows
        // no layout and none of the other hooks run.
        if (!onCreateInit(savedInstanceState)) return
        initParameters(savedInstanceState)
        val layoutId = getDataBindingConfig().layoutId
        // A layoutId of 0 leaves the content view unset. The binding that DataBindingUtil returns
        // is not kept anywhere.
        if (layoutId != 0) DataBindingUtil.setContentView<ViewDataBinding>(this, layoutId)
        // Applies ImmersionBar with default settings. An override of statusBarConfig receives this
        // empty block and can add its own settings before init.
        statusBarConfig {}
        // The root is the first child of android.R.id.content, which is the inflated layout. With
        // no layout set, getChildAt returns null for the empty frame, so initView gets null.
        initView(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        initData()
        initEvent()
        initObserver()
        doBusiness()
    }

    /**
     * The default is used only when the extra is missing or null.
     */
    fun getStringExtra(key: String, default: String? = null): String? = intent.getStringExtra(key) ?: default

    fun getIntExtra(key: String, default: Int = 0): Int = intent.getIntExtra(key, default)

    fun getBooleanExtra(key: String, default: Boolean = false): Boolean = intent.getBooleanExtra(key, default)

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
