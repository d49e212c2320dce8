/*
 * Banner page listener that only stores the selected page index in a shared IntRef, ignoring
 * scroll events, so a click handler such as WidgetGuideAddListener can read it.
 */
package com.tornebex.battery.live.utils

import com.youth.banner.listener.OnPageChangeListener
import kotlin.jvm.internal.Ref

class WidgetGuidePageListener(
    private val pageSelectedPos: Ref.IntRef,
) : OnPageChangeListener {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    override fun onPageSelected(position: Int) {
        pageSelectedPos.element = position
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
