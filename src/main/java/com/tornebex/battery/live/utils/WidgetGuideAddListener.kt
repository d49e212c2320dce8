/*
 * Click handler that dismisses the dialog, then looks up the banner entry at the index held in the
 * shared IntRef and passes its widgetType and widgetCls to addAction.
 */
package com.tornebex.battery.live.utils

import android.view.View
import com.tornebex.battery.live.data.bean.WidgetGuideBannerResponse
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import com.welsalix.fly.base.dialog.dismissDialog
import kotlin.jvm.internal.Ref

internal class WidgetGuideAddListener(
    private val dialog: BaseFlyDialogFragment,
    private val list: List<WidgetGuideBannerResponse>,
    private val pageSelectedPos: Ref.IntRef,
    private val addAction: (Int, Class<*>) -> Unit,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        dialog.dismissDialog()
        // getOrNull means an out-of-range index, such as 3 with a three-item list, only dismisses
        // the dialog and never calls addAction.
        list.getOrNull(pageSelectedPos.element)?.let { data ->
            addAction(data.widgetType, data.widgetCls)
        }
    }
}
