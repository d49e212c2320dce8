/*
 * Gives fragment subclasses the application-level SharedViewModel and throttles an ad step by
 * ConfigStore's native ad interval. After lazy init, each backGroundShowEvent, when ads are
 * enabled and the interval has passed, marks an ad pending; markAdShown then runs at once if the
 * fragment is visible, otherwise on its next onResume. Overrides must call super so the pending
 * flag clears and the timestamp resets.
 */
package com.tornebex.battery.live.ui.base

import ad.AdSdk
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.tornebex.battery.live.domain.message.SharedViewModel
import com.tornebex.common.ui.fragments.CommonFragment
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.welsalix.navigation.FlyApplication
import app.config.ConfigStore
import livedata.observe

abstract class BaseFragment : CommonFragment() {

    /**
     * 从 FlyApplication 获取应用级共享的 SharedViewModel
     */
    private val lazySharedViewModel: SharedViewModel by lazy {
        // The owner is this fragment, so the Fragment branch runs; requireActivity throws if the
        // fragment is detached at first access.
        when (val owner: LifecycleOwner = this@BaseFragment) {
            is Fragment -> {
                (owner.requireActivity().applicationContext as FlyApplication).getAppViewModelProvider()
                    .get(SharedViewModel::class.java)
            }
            is AppCompatActivity -> {
                (owner.applicationContext as FlyApplication).getAppViewModelProvider()
                    .get(SharedViewModel::class.java)
            }
            else -> throw IllegalStateException("${owner.javaClass.simpleName} must impl Fragment or AppCompatActivity!")
        }
    }
    val sharedViewModel: SharedViewModel get() = lazySharedViewModel

    /**
     * Zero means markAdShown has not yet run, so the first event's span from the epoch passes any
     * configured interval.
     */
    private var lastAdTime = 0L
    private var adPending = false

    override fun onResume() {
        super.onResume()
        if (adPending) {
            markAdShown()
        }
    }

    override fun onFlyLazyInitView() {
        super.onFlyLazyInitView()
        observe(sharedViewModel.backGroundShowEvent) { isBackGroundShow ->

            if (!AdSdk.isAdEnabled()) return@observe

            // 距上次展示已超过原生广告间隔时间（秒）
            val isAdDue = TimeUtils.getTimeSpan(
                System.currentTimeMillis(), lastAdTime, TimeConstants.SEC
            ) >= ConfigStore.config.nativeAdDuringTime

            if (!isAdDue) return@observe

            adPending = true
            if (isSupportVisible()) {
                markAdShown()
            }
        }
    }

    @CallSuper
    open fun markAdShown() {
        adPending = false
        lastAdTime = System.currentTimeMillis()
    }

}
