/*
 * Click handler that first dismisses the given dialog and then passes onClick to
 * DialogHelper.onDailyTipsClick.
 */
package com.tornebex.battery.live.utils

import android.view.View
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import com.welsalix.fly.base.dialog.dismissDialog

internal class DailyTipsNightClickListener(
    private val dialog: BaseFlyDialogFragment,
    private val onClick: () -> Unit,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.dismissDialog()
        DialogHelper.onDailyTipsClick(onClick)
    }
}
