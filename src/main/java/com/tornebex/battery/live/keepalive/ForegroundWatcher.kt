/*
 * Turns activity start and stop events into app-level foreground and background callbacks by
 * keeping a running count of started activities. The object registers itself with the Application.
 * Starts raise the count and stops lower it, and each change goes through notifyInAppForeground or
 * notifyInAppBackground, which fire only when inBackground actually flips. Activities matched by
 * isIgnored touch neither the count nor the state. init must run before withCallbacks, since
 * callbacks stays null until then.
 */
package com.tornebex.battery.live.keepalive

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.bytedance.pangle.activity.GenerateProxyActivity
import com.bytedance.pangle.activity.GenerateProxyAppCompatActivity
import com.qq.e.ads.ADActivity
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

object ForegroundWatcher : Application.ActivityLifecycleCallbacks {

    private const val TAG = "ForegroundOrBackground"

    private var callbacks: ForegroundCallbacks? = null
    
    private var startedCount: Int = 0
    private var createdCount: Int = 0

    private var stoppedCount: Int = 0
    private var activityCount: Int = 0
    private var initialized: Boolean = true
    /**
     * Starts false, so the first activity start after loading reports no foreground transition;
     * only a return after a background event does.
     */
    private var inBackground: Boolean = false

    /** 判断应用内是否存在activity */
    private fun hasActivities(): Boolean {
        LogUtils.dTag(this.TAG, "应用内activity数量" + this.activityCount)
        return this.activityCount > 0
    }

    /**
     * inBackground is set false here, but reset then zeroes the count and its
     * notifyInAppBackground call sets it back to true and fires the background callback, all
     * before the lifecycle registration is removed.
     */
    private fun release(application: Application) {
        this.inBackground = false
        this.initialized = true
        this.reset()

        application.unregisterActivityLifecycleCallbacks(this)
    }

    fun isForeground(): Boolean {
        return !this.inBackground
    }

    /**
     * Besides zeroing the counters, this reports background: with the count at 0 and inBackground
     * false, notifyInAppBackground sets inBackground true and invokes the background callback.
     */
    fun reset() {
        this.startedCount = 0
        this.createdCount = 0
        this.activityCount = 0
        this.stoppedCount = 0

        this.initialized = true

        this.notifyInAppBackground()
    }

    /**
     * A repeat call releases the earlier registration first, so the object is not registered
     * twice; the existing ForegroundCallbacks is kept, so handlers set through withCallbacks carry
     * over.
     */
    fun init(application: Application) {
        if (this.callbacks != null) {
            this.release(application)
        }

        if (this.callbacks == null) {
            this.callbacks = ForegroundCallbacks()
        }

        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LogUtils.eTag("ForegroundOrBackground-1", "onActivityCreated:$activity")
    }

    override fun onActivityStarted(activity: Activity) {
        // Ignored activities are skipped on both start and stop, which keeps the count balanced.
        if (this.isIgnored(activity)) return
        this.startedCount++
        this.activityCount++
        this.notifyInAppForeground()
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Example: with A and B started the count is 2; stopping A leaves 1 and nothing fires;
        // stopping B reaches 0 and the background callback runs; starting A again gives 1 and the
        // foreground callback runs.
        if (this.isIgnored(activity)) return
        this.stoppedCount++
        this.activityCount--
        this.notifyInAppBackground()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    private fun isIgnored(activity: Activity): Boolean {
        return isWxEntryActivity(activity) || isProxyActivity(activity) || isExcluded(activity)
    }

    private fun isWxEntryActivity(activity: Activity): Boolean {
        return activity is IWXAPIEventHandler
    }

    private fun isProxyActivity(activity: Activity): Boolean {
        return activity is ADActivity || activity is GenerateProxyActivity || activity is GenerateProxyAppCompatActivity
    }

    private fun isExcluded(activity: Activity): Boolean {
        return false
    }

    private fun notifyInAppForeground() {
        // Proceeds only on a background-to-foreground change with at least one counted activity.
        if (!this.inBackground || !this.hasActivities()) return

        LogUtils.eTag("ForegroundOrBackground-1", "onInAppForeground")

        this.inBackground = false
        // The pending-wallpaper flag in KeepAliveHelper is cleared on every return to the
        // foreground, before the foreground handler runs.
        KeepAliveHelper.setWallpaperPending(false)
        this.callbacks?.getOnInAppForeground()?.invoke()
    }

    private fun notifyInAppBackground() {
        // hasActivities is true only for a count above 0, so a count of 0 or below is treated as
        // having no activities.
        if (this.inBackground || this.hasActivities()) return

        LogUtils.eTag("ForegroundOrBackground-1", "onInAppBackground")

        this.inBackground = true
        this.callbacks?.getOnInAppBackground()?.invoke()
    }

    /**
     * Runs the block on the stored holder; before init the holder is null and the block is
     * skipped.
     */
    fun withCallbacks(listener: ForegroundCallbacks.() -> Unit) {
        this.callbacks?.let { listener.invoke(it) }
    }

    /**
     * The Nullable setters also accept null and so can clear a handler, which the other setters
     * cannot.
     */
    class ForegroundCallbacks {
        // 应用退到后台(回调)
        private var onInAppBackground: (() -> Unit)? = null

        // 应用从后台回到前台(回调)
        private var onInAppForeground: (() -> Unit)? = null

        constructor()

        fun getOnInAppBackground(): (() -> Unit)? {
            return this.onInAppBackground
        }

        fun getOnInAppForeground(): (() -> Unit)? {
            return this.onInAppForeground
        }

        // 应用退到后台(回调)
        fun setOnInAppBackground(onInAppBackground: () -> Unit) {
            this.onInAppBackground = onInAppBackground
        }

        // 应用从后台回到前台(回调)
        fun setOnInAppForeground(onInAppForeground: () -> Unit) {
            this.onInAppForeground = onInAppForeground
        }

        // 应用退到后台(回调)
        fun setOnInAppBackgroundNullable(onInAppBackground: (() -> Unit)?) {
            this.onInAppBackground = onInAppBackground
        }

        // 应用从后台回到前台(回调)
        fun setOnInAppForegroundNullable(onInAppForeground: (() -> Unit)?) {
            this.onInAppForeground = onInAppForeground
        }

    }
}
