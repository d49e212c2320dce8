/*
 * Base fragment that spreads its start-up across onCreate, onCreateView and onViewCreated. It
 * calls HandlerAction's cancelAll when the fragment is destroyed. Subclasses supply the layout
 * through getDataBindingConfig and override the empty hooks they need.
 */
package com.tornebex.common.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.welsalix.databinding.page.DataBindingConfig
import com.welsalix.fly.base.action.HandlerAction
import com.welsalix.navigation.page.FlySupportFragment

/**
 * Start-up: initParameter(arguments) in onCreate; the view and its binding from
 * getDataBindingConfig in onCreateView; then statusBarConfig, initView, initData, initEvent and
 * doBusiness in onViewCreated.
 */
abstract class CommonFragment : FlySupportFragment(), HandlerAction {

    abstract fun getDataBindingConfig(): DataBindingConfig

    open fun initParameter(bundle: Bundle?) {}

    open fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        ImmersionBar.with(this).apply(block).init()
    }

    open fun initView(view: View?) {}

    open fun initData() {}

    open fun initEvent() {}

    open fun doBusiness() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read before any view exists, so initParameter cannot touch views.
        initParameter(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getDataBindingConfig().layoutId
        // With layoutId 0 no view is created. The framework then never calls onViewCreated, so
        // statusBarConfig, initView, initData, initEvent and doBusiness are all skipped.
        if (layoutId == 0) return null
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself. The binding object is not kept.
        return DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarConfig {}
        initView(view)
        initData()
        initEvent()
        doBusiness()
    }

    override fun onDestroy() {
        // cancelAll from HandlerAction runs before super.onDestroy.
        cancelAll()
        super.onDestroy()
    }

    /** The string argument, null when missing. */
    fun getStringArgument(key: String): String? = arguments?.getString(key)

    /**
     * Returns default both when the fragment has no arguments and when the key is missing.
     */
    fun getBoolean(key: String, default: Boolean): Boolean = arguments?.getBoolean(key, default) ?: default

    fun showToast(msg: String) {
        // requireContext throws when the fragment is not attached, so this works only while the
        // fragment is added.
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
