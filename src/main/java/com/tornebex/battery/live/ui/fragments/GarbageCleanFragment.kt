/*
 * Runs the disk clean screen using random figures. initView draws a garbage count, fills the list
 * from the saved app map, then starts two animators. The progress animator loops the bar from 10
 * to 100 until the fragment is destroyed. The select animator sweeps an index across the list and
 * marks entries whose map value is false. When the sweep reaches a random stop index, it cancels
 * itself and navigates to the result screen. The call order in initView matters: loadGarbageList
 * trims by garbageCount, and startSelectAnimator sizes its sweep from the adapter data that
 * loadGarbageList sets.
 */
package com.tornebex.battery.live.ui.fragments

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import androidx.core.os.bundleOf
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.FragmentGarbageCleanBinding
import com.tornebex.battery.live.ui.adapters.GarbageCleanAdapter
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.battery.live.utils.AppPreferences
import com.tornebex.common.ext.navigate
import com.tornebex.common.ext.getResColor
import com.tornebex.common.ext.toResString
import com.tornebex.common.ext.initRecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.welsalix.databinding.delegate.fragmentViewBinding
import com.welsalix.databinding.page.DataBindingConfig
import app.config.ConfigStore
import kotlin.random.Random

/**
 * 描述：执行磁盘清理界面
 */
class GarbageCleanFragment : BaseFragment() {

    private val dataBinding by fragmentViewBinding<FragmentGarbageCleanBinding> { }

    private val adapter by lazy { GarbageCleanAdapter() }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_garbage_clean)
    }

    override fun doBusiness() {}

    override fun initView(view: View?) {
        dataBinding.cleanRecycle.initRecyclerView(adapter = adapter, hasFixedSize = true)

        //显示垃圾数量
        showGarbageCount()
        loadGarbageList()

        startProgressAnimator()

        startSelectAnimator()
    }

    /**
     * Holds -1 until showGarbageCount replaces it with a value from 10 to 29.
     */
    private var garbageCount: Int = -1

    @SuppressLint("SetTextI18n")
    private fun showGarbageCount() {
        // The until bound is exclusive, so the count falls in 10..29; ConfigStore keeps the same
        // value.
        garbageCount = Random.nextInt(until = 30, from = 10)
        ConfigStore.garbageCount = garbageCount
        // In SpanUtils, setForegroundColor styles the span appended just before it, so only the
        // count line with its unit is colored.
        SpanUtils.with(dataBinding.cleanTvCount)
            .append(R.string.clean_count.toResString() + "\n")
            .append(garbageCount.toString() + R.string.clean_count_unit.toResString())
            .setForegroundColor(getResColor(R.color.color_ffe855))
            .create()
    }

    /**
     * 开启进度条动画
     */
    private var progressAnimator: ValueAnimator? = null

    private fun startProgressAnimator() {
        // Runs from 10 to 100 over 3 seconds after a 100 ms delay, and repeats with no end, so
        // only the cancel in onDestroy stops it.
        progressAnimator = ValueAnimator.ofFloat(10.0f, 100.0f).also {
            it.duration = 3 * 1000L
            it.startDelay = 100L
            it.repeatCount = ValueAnimator.INFINITE
            it.addUpdateListener { animation ->
                updateProgress(animation)
            }
            it.start()
        }
    }

    private fun updateProgress(animation: ValueAnimator) {
        // The cast holds because the animator was built with ofFloat.
        dataBinding.cleanProgress.progress = animation.animatedValue as Float
    }

    private fun loadGarbageList() {
        val results = mutableListOf<String>()
        // Keys with a false value are added before keys with a true value, so false entries lead
        // the list; a null map leaves that pass empty.
        AppPreferences.getAppsMap()?.forEach {
            if (!it.value) {
                results.add(it.key)
            }
        }
        AppPreferences.getAppsMap()?.forEach {
            if (it.value) {
                results.add(it.key)
            }
        }

        //根据垃圾数量移除一定数量的样本
        if (garbageCount < results.size) {
            // Runs size - garbageCount times, e.g. 25 entries and count 12 give 13 removals.
            // The last entry is never picked, and below 6 entries it returns before the adapter is
            // filled.
            for (i in 0 until results.size - garbageCount) {
                if (results.size >= 6) {
                    results.removeAt(Random.nextInt(0, results.size - 1))
                } else {
                    return
                }
            }
        }

        adapter.setList(results)
    }

    /**
     * 开启选中动画
     */
    private var selectAnimator: ValueAnimator? = null
    /**
     * Update callbacks fire many times for each integer step, so this lets the listener act only
     * once per index.
     */
    private var lastSelectedIndex: Int = -1

    private fun startSelectAnimator() {
        // Index of the last item, at least 1 so that a short list still sweeps on to the result:
        // with 12 items it is 11, stopIndex falls in 1..10 and the sweep lasts 11 seconds.
        val lastIndex = maxOf(adapter.data.size - 1, 1)
        // nextInt excludes its upper bound, so with lastIndex 1 the bound becomes 2 and stopIndex
        // is always 1.
        val stopIndex = Random.nextInt(1, maxOf(lastIndex, 2))

        if (lastIndex > 0) {
            selectAnimator = ValueAnimator.ofInt(0, lastIndex).also {
                it.duration = lastIndex * 1000L
                it.startDelay = 100L
                it.repeatCount = 0
                it.addUpdateListener { animation ->
                    onSelectAnimationUpdate(stopIndex, animation)
                }
                it.start()
            }
        }
    }

    private fun onSelectAnimationUpdate(
        stopIndex: Int,
        animation: ValueAnimator
    ) {
        val selectIndex = animation.animatedValue as Int
        if (lastSelectedIndex != selectIndex) {
            lastSelectedIndex = selectIndex
            // The swept item is selected when its map value is false.
            if (selectIndex < adapter.data.size && AppPreferences.getAppsMap()?.get(adapter.data[selectIndex]) == false) {
                adapter.itemSelected(selectIndex)
            }
        }

        // Reaching the random index ends the sweep and opens the result screen, once.
        if (selectIndex == stopIndex) {
            // Cancelling before navigate stops further updates, so no later frame re-enters this
            // branch.
            animation.cancel()
            navigate(
                R.id.resultFragment, R.id.garbageCleanFragment, true,
                args = bundleOf("TYPE" to "TYPE_GARBAGE_CLEAN")
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        //结束动画
        progressAnimator?.cancel()
        // Without this cancel the endlessly repeating progress animator would keep calling
        // updateProgress; ?. skips an animator that was never created.
        selectAnimator?.cancel()
    }
}
