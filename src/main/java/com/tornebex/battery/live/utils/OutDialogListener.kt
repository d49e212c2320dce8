package com.tornebex.battery.live.utils

import android.view.View
import androidx.databinding.DataBindingUtil
import click.setOnSingleClickListener
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.DialogOutBinding
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import com.welsalix.fly.base.dialog.b
import com.welsalix.fly.base.dialog.f

class OutDialogListener : f {

    override fun a(): Int {
        return R.layout.dialog_out
    }

    override fun b(): Int {
        return R.style.CommonDialogStyle
    }

    override fun f(dialog: BaseFlyDialogFragment, contentView: View) {
        // Not cancelable: back press and outside taps are ignored, leaving the two click handlers
        // below as the user's only actions.
        dialog.isCancelable = false

        val dataBinding = DataBindingUtil.bind<DialogOutBinding>(contentView)
        // A null binding leaves both buttons without handlers.
        dataBinding ?: return

        dataBinding.outTvThink.setOnSingleClickListener {
            dialog.b()
        }

        dataBinding.outTvOut.setOnSingleClickListener {
            dialog.b()
            com.blankj.utilcode.util.d.a()
        }
    }
}
