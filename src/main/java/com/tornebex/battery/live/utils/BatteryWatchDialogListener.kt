/*
 * Drives a non-cancelable battery dialog whose image, title and subtitle are redrawn from
 * BatteryWatch on each tick of a CountDownService. initView takes the view binding, reuses or
 * creates the timer held in the caller's shared ref, schedules showBatteryStatus on it, and wires
 * the close button to dismiss the dialog and run onClose. onDismiss cancels whatever timer the ref
 * holds and then runs the onDismiss lambda, so the ref ties the timer's life to the dialog.
 */
package com.tornebex.battery.live.utils

import android.view.View
import app.config.ConfigStore
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.DialogBatteryWatchBinding
import com.tornebex.battery.live.keepalive.BatteryWatch
import com.tornebex.common.ext.getResColor
import com.tornebex.common.ext.loadImage
import com.tornebex.common.utils.CountDownService
import com.blankj.utilcode.util.SpanUtils
import com.welsalix.databinding.delegate.getBinding
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import com.welsalix.fly.base.dialog.DialogCallback
import com.welsalix.fly.base.dialog.dismissDialog
import kotlin.jvm.internal.Ref
import click.setOnSingleClickListener

class BatteryWatchDialogListener(
    private val countDown: Ref.ObjectRef<CountDownService?>,
    private val onDismiss: () -> Unit,
    private val action: String,
    private val onClose: () -> Unit,
) : DialogCallback {

    companion object {
        /**
         * Reads the level and charge state afresh on every call, so each tick shows the current
         * battery; for example 55 while charging gives the charging image, a blue "55%" and "充电中",
         * while 100 unplugged gives the full image and "未充电".
         */
        fun showBatteryStatus(binding: DialogBatteryWatchBinding) {
            val level = BatteryWatch.getBatteryLevel() // 电量
            // The low branch runs when isPowerConnected is false and the level is under 40. For
            // example, 15 shows "20%" and 30 shows "40%".
            if (!BatteryWatch.isPowerConnected() && (level < 20 || level < 40)) {
                // 非充电状态且电量低于 40%
                binding.ivBattery.loadImage(R.drawable.dialog_battery_watch_low)
                // setForegroundColor colours only the span appended just before it, so the label
                // keeps its default colour and only the percentage turns red.
                SpanUtils.with(binding.tvTitle)
                    .append("当前电量不足")
                    .append(if (level < 20) "20%" else "40%").setForegroundColor(getResColor(R.color.color_ff3320))
                    .create()
                SpanUtils.with(binding.tvSubTitle)
                    .append("请尽快充电")
                    .create()
            } else {
                // Only exactly 100 gets the full image. The subtitle still depends on isPowerConnected.
                if (level == 100) {
                    // 电量 100%
                    binding.ivBattery.loadImage(R.drawable.dialog_battery_watch_full)
                    SpanUtils.with(binding.tvTitle)
                        .append("当前电量：")
                        .append("100%").setForegroundColor(getResColor(R.color.color_6cce32))
                        .create()
                    SpanUtils.with(binding.tvSubTitle)
                        .append(if (BatteryWatch.isPowerConnected()) "已充满" else "未充电")
                        .create()
                } else {
                    // 电量非 100%
                    binding.ivBattery.loadImage(R.drawable.dialog_battery_watch_charging)
                    SpanUtils.with(binding.tvTitle)
                        .append("当前电量：")
                        .append("$level%").setForegroundColor(getResColor(R.color.color_3478f6))
                        .create()
                    SpanUtils.with(binding.tvSubTitle)
                        .append(if (BatteryWatch.isPowerConnected()) "充电中" else "未充电")
                        .create()
                }
            }
        }
    }

    /**
     * The timer is cancelled before the callback runs, so no later tick redraws this dialog's
     * binding after it is gone.
     */
    override fun onDismiss(dialog: BaseFlyDialogFragment) {
        countDown.element?.cancel()
        onDismiss.invoke()
    }

    override fun initView(dialog: BaseFlyDialogFragment, contentView: View) {
        // Back presses and outside touches cannot close the dialog, which leaves the close button
        // as the way out wired here.
        dialog.isCancelable = false
        val binding = contentView.getBinding<DialogBatteryWatchBinding>()

        // A null binding skips the whole setup, so no timer is scheduled and no close listener is
        // set.
        binding?.let {
            when (action) {
                "CARRIER_BATTERY_LEVEL20",
                "CARRIER_BATTERY_LEVEL40",
                "CARRIER_BATTERY_CONNECTED",
                "CARRIER_BATTERY_DISCONNECTED" -> {
                }
            }

            ConfigStore.config.isShowOutAppAd()
            // A timer already in the ref is reused rather than replaced, so the caller and
            // onDismiss both see the same instance.
            if (countDown.element == null) {
                countDown.element = CountDownService()
            }
            countDown.element?.interval({ showBatteryStatus(binding) })

            binding.ivClose.setOnSingleClickListener {
                dialog.dismissDialog()
                onClose.invoke()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_battery_watch
    }

    override fun getStyleId(): Int {
        return R.style.CommonDialogStyle
    }
}
