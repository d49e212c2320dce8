/*
 * Click handler that dismisses the given dialog and then runs onClose, doing nothing else on a
 * click.
 */
package com.tornebex.battery.live.utils

import android.view.View
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import com.welsalix.fly.base.dialog.dismissDialog

internal class WidgetGuideCloseListener(
    private val dialog: BaseFlyDialogFragment,
    private val onClose: () -> Unit,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        dialog.dismissDialog()
        onClose.invoke()
    }
}
