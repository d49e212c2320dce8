/*
 * Displays a full-screen lock screen above the keyguard, but only while the screen is actually
 * locked; otherwise it closes at once. The intent's carrier type is read, then
 * updateLockScreenView inflates either the default or the charging layout into frameLayout. Both
 * views share one CountDownService timer and one lastRefreshTime. Each view runs a per-second tick
 * and a hook once a minute. The companion's isShowing flag is true from onCreate until
 * finishLockScreen or onDestroy. Sliding on the root layout closes the page, and destruction stops
 * the timer and the rotation animation.
 */
package com.tornebex.battery.live.ui.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.ActivityLockScreenBinding
import com.tornebex.battery.live.databinding.LayoutLockScreenChargingBinding
import com.tornebex.battery.live.databinding.LayoutLockScreenDefaultBinding
import com.tornebex.battery.live.keepalive.BatteryWatch
import com.tornebex.battery.live.ui.base.BaseActivity
import com.tornebex.battery.live.utils.AnimatorUtils
import com.tornebex.common.ext.addChildView
import com.tornebex.common.ext.dpToPx
import com.tornebex.common.ext.loadImage
import com.tornebex.common.utils.CountDownService
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.isNavigationAtBottom
import com.welsalix.databinding.delegate.activityDataBinding
import com.welsalix.databinding.delegate.inflateBinding
import com.welsalix.databinding.page.DataBindingConfig
import java.util.concurrent.TimeUnit

/**
 * Shows over the keyguard and picks the charging view when BatteryWatch.isPowerConnected() is true,
 * else the default view. From the default view it switches to charging once that call turns true,
 * but never switches back.
 */
class LockScreenActivity : BaseActivity() {

    companion object {
        private const val TAG = "LockScreenActivity"
        /**
         * Period handed to the timer in both views, in seconds; with 1, the power check and the
         * tick run once a second.
         */
        private const val TICK_SECONDS = 1L

        /** 场景标识的参数键 */
        const val EXTRA_CARRIER_TYPE = "CARRIER_TYPE"

        /** LockScreenActivity 是否正在显示 */
        var isShowing: Boolean = false
    }

    /**
     * Created by whichever view is shown first and reused when the default view hands over to
     * charging; cancelled in onDestroy.
     */
    private var timer: CountDownService? = null
    /**
     * Millis of the last per-minute hook. Starting at 0 makes the first tick's span roughly the
     * whole epoch in minutes, far above 1, so the minute hook fires on the very first tick.
     */
    private var lastRefreshTime = 0L
    private var carrierType: String = ""
    /**
     * Kept only so onDestroy can cancel it; it stays null until the charging background image has
     * loaded.
     */
    private var chargingAnimation: Animation? = null

    private val dataBinding: ActivityLockScreenBinding by activityDataBinding()

    override fun onCreateInit(savedInstanceState: Bundle?): Boolean {
        LogUtils.iTag(TAG, "onCreateInit")
        // There is nothing to cover when the device is unlocked, so the activity closes and
        // returns false instead of the super result.
        if (!ScreenUtils.isScreenLock()) {
            finishLockScreen()
            return false
        }
        // 在锁屏上显示 / 解除锁屏
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
        return super.onCreateInit(savedInstanceState)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_lock_screen)
    }

    /**
     * The block passed in is ignored; the bar is configured with fullScreen(true) and nothing
     * else.
     */
    override fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        super.statusBarConfig {
            fullScreen(true)
        }
    }

    override fun initParameters(savedInstanceState: Bundle?) {
        carrierType = getStringExtra(EXTRA_CARRIER_TYPE) ?: ""
    }

    override fun initView(view: View?) {
        updateLockScreenView()
    }

    override fun initEvent() {
    }

    override fun initObserver() {
    }

    private fun updateLockScreenView() {
        // 设置背景图
        dataBinding.ivBackground.loadImage(R.drawable.lock_screen_bg)

        // 设置滑动解锁监听
        dataBinding.rootLayout.setOnSlidingFinishListener {
            // A completed slide is the unlock gesture: it closes the page the same way the
            // unlocked-screen check does.
            finishLockScreen()
        }

        // 底部安全边距
        val unlockView = dataBinding.ivUnlock
        (unlockView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
            val extraMargin = if (isNavigationAtBottom) dpToPx(10) else 0
            // Lifts the unlock icon above the navigation bar, plus 10dp when the bar sits at the
            // bottom; for example, a 126px bar at density 3 gives 126 + 30 = 156px.
            layoutParams.bottomMargin = BarUtils.getNavBarHeight() + extraMargin
            unlockView.layoutParams = layoutParams
        }

        when (carrierType) {
            "CARRIER_SCREEN_ON",
            "CARRIER_SCREEN_OFF" -> {
                // 亮屏/灭屏场景暂无专属处理
            }
        }

        if (!BatteryWatch.isPowerConnected()) {
            // 未充电 → 默认锁屏
            showDefaultView()
        } else {
            // 充电中 → 充电视图
            showChargingView()
        }
    }

    private fun showChargingView() {
        // If inflation yields null the method returns before creating a timer, so nothing ticks in
        // that case.
        val chargingLayout: LayoutLockScreenChargingBinding =
            R.layout.layout_lock_screen_charging.inflateBinding<LayoutLockScreenChargingBinding>() ?: return
        dataBinding.frameLayout.addChildView(chargingLayout.root)

        // 加载充电背景并启动旋转动画
        chargingLayout.lockScreenChargingIvChargingBg.loadImage(R.drawable.lock_screen_charging_bg) {
            // Rotation starts only after the image is ready, so the empty view is never spun; the
            // linear interpolator keeps the speed even through each turn.
            onResourceReady { _, _, _, _, _ ->
                val animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim).apply {
                    interpolator = LinearInterpolator()
                }
                chargingAnimation = animation
                chargingLayout.lockScreenChargingIvChargingBg.startAnimation(animation)
            }
        }

        // When arriving from the default view, the timer object created there is reused after its
        // cancel.
        if (timer == null) {
            timer = CountDownService()
        }

        // 每秒执行一次
        timer?.interval({
            emptyChargingTick()
            // 距上次刷新的分钟数
            val timeDiff = TimeUtils.getTimeSpan(System.currentTimeMillis(), lastRefreshTime, TimeConstants.MIN)
            // The minute hook fires once the span reaches one whole minute: with lastRefreshTime
            // 59 s ago the span is 0, and at 60 s it is 1.
            if (timeDiff >= 1) {
                lastRefreshTime = System.currentTimeMillis()
                emptyChargingTimeout()
            }
        }, period = TICK_SECONDS, unit = TimeUnit.SECONDS)
    }

    private fun showDefaultView() {
        val defaultLayout: LayoutLockScreenDefaultBinding =
            R.layout.layout_lock_screen_default.inflateBinding<LayoutLockScreenDefaultBinding>() ?: return
        dataBinding.frameLayout.addChildView(defaultLayout.root)

        // 非充电时的默认锁屏
        if (timer == null) {
            timer = CountDownService()
        }

        // 每秒检查是否开始充电
        timer?.interval({
            // Power is polled each second. On connect, lastRefreshTime goes back to 0 so the
            // charging view's minute hook fires on its first tick. This timer is cancelled before
            // showChargingView starts it again with the charging callback.
            if (BatteryWatch.isPowerConnected()) {
                lastRefreshTime = 0
                timer?.cancel()
                showChargingView()
            } else {
                val timeDiff = TimeUtils.getTimeSpan(System.currentTimeMillis(), lastRefreshTime, TimeConstants.MIN)
                if (timeDiff >= 1) {
                    lastRefreshTime = System.currentTimeMillis()
                    emptyDefaultTimeout()
                }
            }
        }, period = TICK_SECONDS, unit = TimeUnit.SECONDS)
    }

    private fun finishLockScreen() {
        LogUtils.eTag(TAG, "finish2")
        // Cleared before finish so the flag is already false while the activity winds down.
        isShowing = false
        finish()
        // Zero enter and exit animations make the close instant.
        overridePendingTransition(0, 0)
    }

    /** 充电视图每 [TICK_SECONDS] 秒调用一次 */
    private fun emptyChargingTick() {
    }

    /** 默认视图每分钟调用一次 */
    private fun emptyDefaultTimeout() {
    }

    /** 充电视图每分钟调用一次 */
    private fun emptyChargingTimeout() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate: if it were set after, a finishLockScreen run inside the base
        // setup would be overwritten back to true.
        isShowing = true
        LogUtils.iTag(TAG, "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        isShowing = false
        // Stops the per-second callbacks so they no longer touch this activity's views after
        // destruction.
        timer?.cancel()
        // This is null when the default view was shown or the charging image never loaded, hence
        // the safe call.
        chargingAnimation?.let {
            AnimatorUtils.cancelAnimations(arrayListOf(it))
        }
    }
}
