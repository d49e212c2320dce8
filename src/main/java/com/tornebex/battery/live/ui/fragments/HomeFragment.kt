/*
 * Shows the home screen: three battery readings from BatteryWatch above a three-column grid of six
 * feature tiles. The readings are written once when the view is built and again from a
 * BatteryWatch callback on every change. Each tile comes from a HomeResponse entry whose type
 * string, such as "TYPE_WIFI_BOOST", is stored in the adapter and matched on click to pick an
 * analytics event and a navigation target. Most targets are transitionFragment with that string
 * passed under the "TYPE" key, while the app lock tile goes to unlockFragment.
 */
package com.tornebex.battery.live.ui.fragments

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.tornebex.battery.live.R
import com.tornebex.battery.live.data.bean.HomeResponse
import com.tornebex.battery.live.databinding.FragmentHomeBinding
import com.tornebex.battery.live.keepalive.BatteryWatch
import com.tornebex.battery.live.ui.adapters.HomeAdapter
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.battery.live.utils.AgentEvent
import com.tornebex.common.ext.dpToPx
import com.tornebex.common.ext.formatWithUnit
import com.tornebex.common.ext.initRecyclerView
import com.tornebex.common.ext.navigate
import com.tornebex.common.ext.onItemClick
import com.tornebex.common.ext.toResString
import com.tornebex.common.ui.views.CustomDivider
import com.blankj.utilcode.util.SpanUtils
import com.welsalix.databinding.delegate.fragmentViewBinding
import com.welsalix.databinding.page.DataBindingConfig
import click.setOnSingleClickListener

class HomeFragment : BaseFragment() {

    private val dataBinding by fragmentViewBinding<FragmentHomeBinding> { }

    /**
     * Created on first use; initView hands this one instance to the RecyclerView and initData
     * fills it.
     */
    private val adapter by lazy { HomeAdapter() }

    override fun initView(view: View?) {
        // Fills the three readings so they show values before the first BatteryWatch change
        // callback fires.
        updateBatteryStats()
        // With 3 columns the six tiles from initData lay out as two rows of three; the divider
        // spacing is 32 dp converted to pixels.
        dataBinding.homeRv.initRecyclerView(
            layoutManager = GridLayoutManager(context, 3),
            adapter = adapter,
            divider = CustomDivider(dpToPx(32))
        )
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        AgentEvent.trackHomeShow()
    }

    override fun getDataBindingConfig() = DataBindingConfig(R.layout.fragment_home)

    override fun initData() {
        super.initData()
        // List order is grid order, left to right then top to bottom; each third argument must
        // match a branch in the click handler in initEvent, or tapping that tile does nothing.
        val types = mutableListOf<HomeResponse>()
        types.add(HomeResponse(R.drawable.home_type_battery_low, R.string.main_battery.toResString(), "TYPE_BATTERY_LOW"))
        types.add(HomeResponse(R.drawable.home_type_phone_boost, R.string.main_phone.toResString(), "TYPE_PHONE_BOOST"))
        types.add(HomeResponse(R.drawable.home_type_garbage_clean, R.string.main_clean.toResString(), "TYPE_GARBAGE_CLEAN"))
        types.add(HomeResponse(R.drawable.home_type_app_lock, R.string.main_lock.toResString(), "TYPE_APP_LOCK"))
        types.add(HomeResponse(R.drawable.home_type_wifi_boost, R.string.main_wifi.toResString(), "TYPE_WIFI_BOOST"))
        types.add(HomeResponse(R.drawable.home_type_safe_check, R.string.main_safe.toResString(), "TYPE_SAFE_CHECK"))
        adapter.setList(types)
    }

    override fun initEvent() {
        // Each battery change rewrites all three readings; both callback arguments are ignored and
        // the values are read back from BatteryWatch itself.
        BatteryWatch.addBatteryInfoCallback {
            onChanged { _, _ -> updateBatteryStats() }
        }

        dataBinding.titleBar.setIvRightClick {
            // to setting
            this.navigate(R.id.settingFragment)
        }

        dataBinding.homeTvClean.setOnSingleClickListener {
            // to clean
            AgentEvent.trackHomeCleanNow()
            // Sends the same type string as the garbage clean tile, so this button and that tile
            // open the same transition, though each logs a different analytics event.
            this.navigate(R.id.transitionFragment, args = bundleOf("TYPE" to "TYPE_GARBAGE_CLEAN"))
        }

        adapter.onItemClick { _, _, position ->
            val item = adapter.data[position]
            when (item.type) {
                "TYPE_BATTERY_LOW" -> {
                    AgentEvent.trackHomeLowTemp()
                    this.navigate(R.id.transitionFragment, args = bundleOf("TYPE" to item.type))
                }

                "TYPE_PHONE_BOOST" -> {
                    AgentEvent.trackHomeAccelerate()
                    this.navigate(R.id.transitionFragment, args = bundleOf("TYPE" to item.type))
                }

                "TYPE_GARBAGE_CLEAN" -> {
                    AgentEvent.trackHomeTrashClean()
                    // to garbage clean
                    this.navigate(R.id.transitionFragment, args = bundleOf("TYPE" to item.type))
                }

                "TYPE_APP_LOCK" -> {
                    AgentEvent.trackHomeAppLock()
                    // The only tile that skips transitionFragment and passes no "TYPE" argument.
                    this.navigate(R.id.unlockFragment)
                }

                "TYPE_WIFI_BOOST" -> {
                    AgentEvent.trackHomeSignalBoost()
                    this.navigate(R.id.transitionFragment, args = bundleOf("TYPE" to item.type))
                }

                "TYPE_SAFE_CHECK" -> {
                    AgentEvent.trackHomeSecurityCheck()
                    // to safe check
                    this.navigate(R.id.transitionFragment, args = bundleOf("TYPE" to item.type))
                }
            }
        }
    }

    override fun doBusiness() {
    }

    private fun updateBatteryStats() {
        // Temperature and voltage call formatWithUnit with 2 and lineFeedUnit set, while capacity
        // from getBatteryCapacity() uses 0 and the default; each SpanUtils chain replaces its
        // view's text with the one appended span when create() runs.
        SpanUtils.with(dataBinding.tempText)
            .append(BatteryWatch.temperature.formatWithUnit(2, "℃", lineFeedUnit = true))
            .create()

        SpanUtils.with(dataBinding.voltageText)
            .append(BatteryWatch.voltage.formatWithUnit(2, "V", lineFeedUnit = true))
            .create()

        SpanUtils.with(dataBinding.capacityText)
            .append(BatteryWatch.getBatteryCapacity().formatWithUnit(0, "mAh"))
            .create()
    }
}
