/*
 * Makes a clickable user-agreement link: a click dismisses the given dialog fragment and opens the
 * agreement web page titled 《用户协议》, and drawing colours the link text.
 */
package com.tornebex.battery.live.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tornebex.battery.live.R
import com.tornebex.common.ext.getResColor
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import com.welsalix.fly.base.dialog.dismissDialog
import web.openWebPage

class UserAgreementSpan(
    private val fragment: BaseFlyDialogFragment,
) :ClickableSpan() {

    /**
     * dismissDialog() runs on the dialog before the web page is opened.
     */
    override fun onClick(widget: View) {
        fragment.dismissDialog()
        openWebPage(
            "http://host.example:8088//html/newserver",
            "《用户协议》"
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // Only the colour is set and super is not called, so the default link underline is not
        // applied.
        ds.color = getResColor(R.color.color_1695fe)
    }

}
