/*
 * Builds the widget guide dialog. The layout and style come from fixed resources. initView fills a
 * banner with four widget choices and wires the close and add buttons to listener objects. The
 * same Ref.IntRef is given to both the banner's page listener and the add listener, and the add
 * listener also receives the banner list and the onAddWidget callback.
 */
package com.tornebex.battery.live.utils

import android.view.View
import click.setOnSingleClickListener
import com.tornebex.battery.live.R
import com.tornebex.battery.live.data.bean.WidgetGuideBannerResponse
import com.tornebex.battery.live.databinding.DialogWidgetGuideBinding
import com.tornebex.battery.live.keepalive.widgets.AppWidget1
import com.tornebex.battery.live.keepalive.widgets.AppWidget2
import com.tornebex.battery.live.keepalive.widgets.AppWidget3
import com.tornebex.battery.live.keepalive.widgets.AppWidget4
import com.tornebex.battery.live.ui.adapters.WidgetGuideBannerAdapter
import com.welsalix.databinding.delegate.getBinding
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import com.welsalix.fly.base.dialog.DialogCallback
import kotlin.jvm.internal.Ref

/**
 * Supplies the layout, style and view setup for the widget guide dialog. The three callbacks go to
 * onDismiss() and to the click actions.
 */
class WidgetGuideDialogListener(
    private val onDismiss: () -> Unit,
    private val onClose: () -> Unit,
    private val onAddWidget: (Int, Class<*>) -> Unit
) : DialogCallback {

    override fun getLayoutId(): Int = R.layout.dialog_widget_guide

    override fun getStyleId(): Int = R.style.CommonDialogStyle

    override fun onDismiss(dialog: BaseFlyDialogFragment) {
        onDismiss()
    }

    override fun initView(dialog: BaseFlyDialogFragment, contentView: View) {
        // With isCancelable set to false, back presses and touches outside the dialog do not
        // dismiss it.
        dialog.isCancelable = false
        // If getBinding() yields null, the dialog stays open with no banner and no click listeners.
        val binding = contentView.getBinding<DialogWidgetGuideBinding>() ?: return

        // The list order sets the page order, so page 0 shows AppWidget4, followed by 2, 3 and 1.
        // The Int in each entry matches the digit in its widget class name.
        val banners = listOf(
            WidgetGuideBannerResponse(AppWidget4::class.java, 4, R.drawable.widget_guide_banner4),
            WidgetGuideBannerResponse(AppWidget2::class.java, 2, R.drawable.widget_guide_banner2),
            WidgetGuideBannerResponse(AppWidget3::class.java, 3, R.drawable.widget_guide_banner3),
            WidgetGuideBannerResponse(AppWidget1::class.java, 1, R.drawable.widget_guide_banner1)
        )

        // IntRef's element starts at 0, which is the index of the first page, AppWidget4.
        val currentIndex = Ref.IntRef()

        binding.banner.run {
            setIndicator(binding.bannerIndicator, false)
            adapter = WidgetGuideBannerAdapter(banners)
            addOnPageChangeListener(WidgetGuidePageListener(currentIndex))
        }

        binding.widgetGuideIvClose.setOnSingleClickListener(action = WidgetGuideCloseListener(dialog, onClose))
        binding.widgetGuideTvAdd.setOnSingleClickListener(
            action = WidgetGuideAddListener(dialog, banners, currentIndex, onAddWidget)
        )
    }
}
