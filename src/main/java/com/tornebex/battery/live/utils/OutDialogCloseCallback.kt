package com.tornebex.battery.live.utils

import android.view.View
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import com.welsalix.fly.base.dialog.dismissDialog

/**
 * Usable as a click lambda. It ignores the clicked view and always passes the same dialog to
 * dismissDialog.
 */
internal class OutDialogCloseCallback(
    private val dialog: BaseFlyDialogFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismissDialog()
    }
}
