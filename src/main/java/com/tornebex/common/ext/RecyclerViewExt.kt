/*
 * Extension helpers for list setup. initRecyclerView applies the layout manager, divider and
 * fixed-size flag before the adapter. onItemClick wraps a BaseQuickAdapter click listener with a
 * RepeatClickFilter. bindFragments gives a ViewPager2 an adapter over a fixed fragment list.
 */
package com.tornebex.common.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import click.RepeatClickFilter
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * The layout manager defaults to a vertical LinearLayoutManager on the view's context.
 */
fun RecyclerView.initRecyclerView(
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),
    adapter: RecyclerView.Adapter<*>,
    divider: RecyclerView.ItemDecoration? = null,
    hasFixedSize: Boolean = false,
) {
    this.layoutManager = layoutManager
    // Each call adds another decoration, so calling this twice with a divider draws the divider
    // twice.
    divider?.let { addItemDecoration(it) }
    setHasFixedSize(hasFixedSize)
    this.adapter = adapter
}

/** Item clicks, with repeats inside the single-click window dropped. */
fun BaseQuickAdapter<*, *>.onItemClick(block: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
    // One filter instance serves every position of this adapter, so accept decides across rows,
    // not per row.
    val filter = RepeatClickFilter()
    setOnItemClickListener { adapter, view, position -> if (filter.accept()) block(adapter, view, position) }
}

/** Pages [fragments] as children of [fragment]. */
fun ViewPager2.bindFragments(fragment: Fragment, fragments: List<Fragment>) {
    // FragmentStateAdapter(fragment) ties the pages to that fragment's child fragment manager and
    // lifecycle.
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = fragments.size
        // position runs from 0 to fragments.size - 1, as given by getItemCount.
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
