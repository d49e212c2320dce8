package com.welsalix.fly.base.dialog

import android.view.View

/** Supplies a BaseFlyDialogFragment's layout and style, binds its view and hears its dismiss. */
interface DialogCallback {
    fun getLayoutId(): Int
    fun getStyleId(): Int
    fun initView(dialog: BaseFlyDialogFragment, contentView: View)
    fun onDismiss(dialog: BaseFlyDialogFragment) {}
}
