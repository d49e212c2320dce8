package com.tornebex.battery.live.keepalive

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.blankj.utilcode.util.Utils
import services.SystemServices

object BatteryWatch {

    private var callbacks: BatteryCallbacks? = null

    private var metricsListener: MetricsListener? = null

    private var isReceiverRegistered = false

    private const val powerProfileClassName = "com.android.internal.os.PowerProfile"

    private val receiver by lazy {
        BatteryReceiver()
    }

    /**
     * 温度
     */
    var temperature: Double = 27.8

    /**
     * 电压
     */
    var voltage: Double = 4.3

    /**
     * 电池信息广播
     */
    private fun getBatteryIntent(): Intent? {
        // Passing a null receiver only reads the last sticky battery broadcast without registering
        // anything. Returns null if none is available.
        return Utils.getApp().registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    private fun registerReceiver() {
        if (isReceiverRegistered) {
            return
        }
        // The flag is set before the attempt. A failed registration is swallowed by runCatching
        // and still counts as registered.
        isReceiverRegistered = true

        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(Intent.ACTION_BATTERY_LOW)
            addAction(Intent.ACTION_BATTERY_OKAY)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }

        // ACTION_BATTERY_CHANGED is sticky, so the current state is delivered right after
        // registration.
        kotlin.runCatching {
            Utils.getApp().registerReceiver(receiver, intentFilter)   //动态注册广播接收者
        }
    }

    fun invokeMetricsListener(listener: MetricsListener.() -> Unit) {
        // Does nothing until a metrics listener has been set.
        metricsListener?.run(listener)
    }

    /**
     * Replaces the metrics listener, which gets voltage and temperature on every battery change,
     * and makes sure the receiver is registered.
     */
    fun addBatteryInfoCallback(listener: MetricsListener.() -> Unit) {
        metricsListener = MetricsListener().apply(listener)
        registerReceiver()
    }

    /**
     * Only the first call installs callbacks and registers. Later calls are ignored until
     * unregisterReceiver clears them.
     */
    fun registerCallbacks(listener: BatteryCallbacks.() -> Unit) {
        if (callbacks != null) {
            return
        }

        callbacks = BatteryCallbacks().apply(listener)

        // 注册广播
        registerReceiver()
    }

    /**
     * 获取电池容量
     */
    @SuppressLint("PrivateApi")
    fun getBatteryCapacity(): Double {
        // This default is kept only if the reflective lookup throws. A non-Double result gives 0.0
        // instead.
        var batteryCapacity = 3765.0
        try {
            val mPowerProfile =
                Class.forName(powerProfileClassName).
                    getConstructor(Context::class.java).newInstance(Utils.getApp())
            val capacity = Class.forName(powerProfileClassName).getMethod("getBatteryCapacity").
            invoke(mPowerProfile)
            batteryCapacity = capacity as? Double ?: 0.0
        } catch (e: Exception) {
            // do nothing ...
        }
        return batteryCapacity
    }

    /**
     * 电池电量
     */
    fun getBatteryLevel(): Int {
        // -100 marks "unknown". It is returned when the manager is null or the property read
        // throws.
        var batteryLevel = -100
        try {
            batteryLevel = SystemServices.getBatteryManager()
                ?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -100
        } catch (e: Exception) {
            // do nothing ...
        }

        return batteryLevel
    }

    /**
     * 是否接通电源（获取不到电池信息时也返回 true）
     */
    fun isPowerConnected(): Boolean {
        // True whenever EXTRA_PLUGGED is not 0, so any power source counts. A null intent or a
        // missing extra (-1) also gives true. Only an exception gives false.
        return kotlin.runCatching {
            val batteryIntent = getBatteryIntent()
            batteryIntent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) != 0
        }.getOrElse {
            false
        }
    }

    /**
     * 是否使用USB充电
     */
    fun isPluggedUsb(): Boolean {
        return kotlin.runCatching {
            val batteryIntent = getBatteryIntent()
            // A null intent makes plugStatus null, so the comparison below is false.
            val plugStatus = batteryIntent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)

            isPowerConnected() && plugStatus == BatteryManager.BATTERY_PLUGGED_USB
        }.getOrElse {
            false
        }
    }

    /**
     * 是否使用交流电充电
     */
    fun isPluggedAc(): Boolean {
        return kotlin.runCatching {
            val batteryIntent = getBatteryIntent()
            val plugStatus = batteryIntent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)

            isPowerConnected() && plugStatus == BatteryManager.BATTERY_PLUGGED_AC
        }.getOrElse {
            false
        }
    }

    fun unregisterReceiver() {
        if (!isReceiverRegistered) {
            return
        }
        isReceiverRegistered = false
        callbacks = null

        kotlin.runCatching {
            Utils.getApp().unregisterReceiver(receiver)
        }
    }

    class BatteryCallbacks {
        var onChanged: (() -> Unit)? = null

        var onConnected: (() -> Unit)? = null

        var onDisconnected: (() -> Unit)? = null

        var onLow: (() -> Unit)? = null

        var onOkay: (() -> Unit)? = null

        /**
         * Changed callback sets on any battery value change.
         *
         * ⚠️If you set it, then you must handle every time when battery value change(frequently)!
         *
         * @param onChanged The action invoke when the battery value change.
         */
        fun onChanged(onChanged: () -> Unit) {
            this.onChanged = onChanged
        }

        /**
         * Connected callback set on power connected.
         *
         * @param onConnected The action invoke when the power connected.
         */
        fun onConnected(onConnected: () -> Unit) {
            this.onConnected = onConnected
        }

        /**
         * Disconnected callback set on power disconnected.
         *
         * @param onDisconnected The action invoke when the power disconnected.
         */
        fun onDisconnected(onDisconnected: () -> Unit) {
            this.onDisconnected = onDisconnected
        }

        /**
         * Low callback set on battery low.
         *
         * @param onLow The action invoke when the battery level is low.
         */
        fun onLow(onLow: () -> Unit) {
            this.onLow = onLow
        }

        /**
         * Okay callback set on battery okay after being low.
         *
         * @param onOkay The action invoke when the battery level is okay again.
         */
        fun onOkay(onOkay: () -> Unit) {
            this.onOkay = onOkay
        }
    }

    class MetricsListener {
        var onChanged: ((Double, Double) -> Unit)? = null

        fun onChanged(onChanged: (Double, Double) -> Unit) {
            this.onChanged = onChanged
        }
    }

    class BatteryReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_BATTERY_CHANGED -> {
                    // Runs before voltage and temperature are updated, so this callback still sees
                    // the previous values.
                    callbacks?.onChanged?.invoke()

                    // 获取当前电池电压和温度
                    kotlin.runCatching {
                        // The extra is in millivolts. 0 is treated as missing, so the last known
                        // value or the default of 4.3 is kept.
                        val voltage: Int = intent.getIntExtra("voltage", 0)   //电池电压
                        val temperature: Int = intent.getIntExtra("temperature", 0)  //电池温度

                        when {
                            voltage != 0 -> {
                                // Millivolts to volts, e.g. 4200 * 0.001 = 4.2.
                                BatteryWatch.voltage = voltage * 0.001
                            }
                        }

                        when {
                            temperature != 0 -> {
                                // The extra is in tenths of a degree, e.g. 278 * 0.1 = 27.8.
                                BatteryWatch.temperature = temperature * 0.1
                            }
                        }

                        // Always reports the stored values, so a missing extra repeats the
                        // previous reading.
                        metricsListener?.onChanged?.invoke(BatteryWatch.voltage, BatteryWatch.temperature)
                    }
                }

                Intent.ACTION_POWER_CONNECTED -> {
                    callbacks?.onConnected?.invoke()
                }

                Intent.ACTION_POWER_DISCONNECTED -> {
                    callbacks?.onDisconnected?.invoke()
                }

                Intent.ACTION_BATTERY_LOW -> {
                    callbacks?.onLow?.invoke()
                }

                Intent.ACTION_BATTERY_OKAY -> {
                    callbacks?.onOkay?.invoke()
                }
            }
        }
    }
}
