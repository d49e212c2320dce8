/*
 * Sets up a non-cancelable dialog with two buttons: outTvThink only dismisses it, while outTvOut
 * dismisses it and then exits the app through AppUtils.exitApp(). If the content view cannot be
 * bound, initView returns with no listeners attached.
 */
package com.tornebex.battery.live.utils

import android.view.View
import androidx.databinding.DataBindingUtil
import click.setOnSingleClickListener
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.DialogOutBinding
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import com.welsalix.fly.base.dialog.DialogCallback
import com.welsalix.fly.base.dialog.dismissDialog

class OutDialogListener : DialogCallback {

    override fun getLayoutId(): Int {
        return R.layout.dialog_out
    }

    override fun getStyleId(): Int {
        return R.style.CommonDialogStyle
    }

    override fun initView(dialog: BaseFlyDialogFragment, contentView: View) {
        dialog.isCancelable = false

        val dataBinding = DataBindingUtil.bind<DialogOutBinding>(contentView)
        dataBinding ?: return

        dataBinding.outTvThink.setOnSingleClickListener {
            dialog.dismissDialog()
        }

        dataBinding.outTvOut.setOnSingleClickListener {
            dialog.dismissDialog()
            // exitApp runs after dismissDialog, so the dialog is closed first.
            com.blankj.utilcode.util.AppUtils.exitApp()
        }
    }
}
