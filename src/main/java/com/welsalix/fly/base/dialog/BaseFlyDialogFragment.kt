/*
 * A DialogFragment whose layout, style, view setup and dismiss handling all come from a
 * DialogCallback supplied through init. init must run before showDialog. The style is applied in
 * onCreate, the layout is inflated in onCreateView, and initView runs once that view exists.
 * Without a callback the style id is 0 and onCreateView returns no view.
 */
package com.welsalix.fly.base.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

open class BaseFlyDialogFragment : DialogFragment() {

    private var ownerContext: Context? = null
    private var callback: DialogCallback? = null

    /** [context] is the owner's context (its activity), whose FragmentManager shows the dialog. */
    fun init(context: Context?, callback: DialogCallback): BaseFlyDialogFragment {
        ownerContext = context
        this.callback = callback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, callback?.getStyleId() ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        callback?.let { inflater.inflate(it.getLayoutId(), container, false) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callback?.initView(this, view)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDismiss(this)
    }

    fun showDialog() {
        // The cast requires the context passed to init to be a FragmentActivity. The class name
        // serves as the fragment tag.
        show((ownerContext as FragmentActivity).supportFragmentManager, javaClass.name)
    }
}

/** Dismisses the dialog; a null or not shown dialog is left alone. */
fun BaseFlyDialogFragment?.dismissDialog() {
    // dismissAllowingStateLoss lets the dialog close even after the owner has saved its state.
    if (this?.isAdded == true) dismissAllowingStateLoss()
}
