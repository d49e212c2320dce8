/*
 * Click handler that first dismisses the given dialog and then passes onClose to
 * DialogHelper.onDailyTipsClose.
 */
package com.tornebex.battery.live.utils

import android.view.View
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import com.welsalix.fly.base.dialog.dismissDialog

internal class DailyTipsNoonCloseListener(
    private val dialog: BaseFlyDialogFragment,
    private val onClose: () -> Unit,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.dismissDialog()
        DialogHelper.onDailyTipsClose(onClose)
    }
}
