/*
 * Item decoration that adds a fixed pixel gap below each item, including the last one.
 */
package com.tornebex.common.ui.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [spacePx] of space below every item. */
class CustomDivider(private val spacePx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Left, top and right stay 0. With spacePx 16, each item gets 16 px of empty space under
        // it.
        outRect.set(0, 0, 0, spacePx)
    }
}
