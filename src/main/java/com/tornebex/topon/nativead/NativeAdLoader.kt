/*
 * Drives one native ad placement through the AnyThink SDK (ATNative), from request to rendering
 * into a NativeAdLayout and on to release, tied to a page's lifecycle. Construction builds the
 * caller's NativeAdCallbacks, registers the loader with NativeAdManager under its placement id and
 * observes the page lifecycle. Requests go through makeAdRequest, which shares a per-placement
 * requesting flag in NativeAdManager so loaders of the same placement do not request at the same
 * time. SDK callbacks are moved onto the main thread and then call updateLoaders, which offers a
 * freshly loaded ad to the other registered loaders of the placement. Rendering waits until the
 * layout and page are visible, and release tears everything down once.
 */
package com.tornebex.topon.nativead

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.tornebex.common.ext.addChildView
import com.tornebex.common.ext.getContext
import com.tornebex.common.ext.removeFromParent
import com.tornebex.topon.TopOn
import com.tornebex.topon.views.NativeAdLayout
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.LogUtils
import com.welsalix.fly.base.action.HandlerAction
import com.welsalix.navigation.page.FlySupportActivity
import com.welsalix.navigation.page.FlySupportFragment
import custommap.CustomMapHelper
import lifecycle.LifecycleOwnerUtils
import thread.MainThreadUtils
import java.lang.ref.WeakReference

class NativeAdLoader(
    owner: LifecycleOwner?,
    adLayout: NativeAdLayout?,
    private val nativeAdConfig: NativeAdConfig,
    private val nativeAdRender: NativeAdRender = DefaultNativeAdRender(),
    private val nativeAdCallback: NativeAdCallbacks.() -> Unit
) : ATNativeDislikeListener(),
    DefaultLifecycleObserver,
    HandlerAction, ATNativeNetworkListener, ATNativeEventListener {
    /**
     * Created once and reused, so that addLoader, removeLoader and the `it != weakReference`
     * filter in updateLoaders all compare the same WeakReference instance, since WeakReference
     * uses identity equality.
     */
    private val weakReference by lazy { WeakReference(this) }
    private val logTag by lazy { javaClass.simpleName }

    private val placementId by lazy { nativeAdConfig.placementId }
    private val width by lazy { nativeAdConfig.adViewWidth }
    private val height by lazy { nativeAdConfig.adViewHeight }
    private val isHighlyAdaptive by lazy { nativeAdConfig.isHighlyAdaptive }
    private val backgroundColor by lazy { nativeAdConfig.backgroundColor }
    private val isCustomRender by lazy { nativeAdConfig.isCustomRender }
    private val custom by lazy { nativeAdConfig.custom }
    private val isPreloadAfterShow by lazy { nativeAdConfig.isPreload }
    private val retryTime by lazy { nativeAdConfig.retryTime }
    private val retryCount by lazy { nativeAdConfig.retryCount }
    private val isLoadIgnoreVisible by lazy { nativeAdConfig.isLoadIgnoreVisible }
    private val isDestroyRelease by lazy { nativeAdConfig.isDestroyRelease }

    /**
     * Passed to the SDK through setLocalExtra; the highly adaptive case adds two more height keys,
     * one set to 0 and one to WRAP_CONTENT.
     */
    private val localExtra by lazy {
        mutableMapOf<String, Any>().apply {
            put("key_width", width)
            put("key_height", height)
            if (isHighlyAdaptive) {
                put("tt_image_height", 0)
                put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    private var lifecycleOwner: LifecycleOwner? = owner
    private var adLayout: NativeAdLayout? = adLayout
    private var callbacks: NativeAdCallbacks?
    private var adView: ATNativeAdView? = null
    private var customView: View? = null
    var nativeAd: NativeAd? = null
        private set
    private var atNative: ATNative? = null

    /**
     * Three states: false is normal, true (set by a reload) makes the next makeAdRequest drop
     * atNative, and null means the old ATNative was dropped and onAdRequest has not yet fired for
     * the new cycle.
     */
    private var reset: Boolean? = false
    /**
     * True while this loader offers its ad to the others; the loader that takes the ad clears it
     * on the dispatcher, which stops the loop in updateLoaders.
     */
    private var updating = false
    private var requesting = false
    private var waitingForVisible = false
    /**
     * Set by reloadAd and cleared just before rendering; startUpdate skips loaders that are not
     * waiting to show.
     */
    private var showAfterLoaded = false
    private var preload = false
    private var adRendered = false
    private var adShown = false
    private var adLoadFailed = false
    private var retriedCount = 0
    private var destroyed = false
    private var released = false

    init {
        callbacks = NativeAdCallbacks()
        // The builder block must run before onAdStart is invoked, so that a handler it registers
        // is already present.
        nativeAdCallback.invoke(callbacks!!)
        // 广告开始加载
        callbacks?.onAdStart?.invoke(this)
        // Without a context adView stays null, and renderAd then skips every view step and leaves
        // adRendered false.
        getContext(lifecycleOwner)?.let { adView = ATNativeAdView(it) }

        lifecycleOwner?.run { LifecycleOwnerUtils.resolveLifecycleOwner(this) }?.lifecycle?.addObserver(this)

        // Registration lets other loaders of this placement reach this one through updateLoaders;
        // release removes it again.
        NativeAdManager.addLoader(placementId, weakReference)
        if (nativeAdRender is DefaultNativeAdRender && backgroundColor != null) {
            nativeAdRender.setBackgroundColor(backgroundColor!!)
        }

        adLayout?.setLoader(this)
    }

    private val isAdLayoutVisible: Boolean
        get() {
            if (isDestroyed) return false
            return adLayout?.isVisibleOnScreen() ?: false
        }
    /**
     * Any false result also sets waitingForVisible, which updateAdVisible later uses to resume;
     * isLoadIgnoreVisible skips every check and never sets the flag.
     */
    private val isAdViewVisible: Boolean
        get() {
            if (isLoadIgnoreVisible) return true
            if (isAdLayoutVisible) {
                // 页面（Fragment 与 Activity）都可见时才算可见
                val fragment = lifecycleOwner as? FlySupportFragment
                if (fragment == null || fragment.isSupportVisible()) {
                    val activity = lifecycleOwner as? FlySupportActivity
                    if (activity == null || activity.isSupportVisible()) {
                        return true
                    }
                }
            }
            waitingForVisible = true
            return false
        }
    /**
     * Reading this can release the loader as a side effect, once the fragment is no longer added
     * or the activity is finishing.
     */
    val isDestroyed: Boolean
        get() {
            if (!destroyed) {
                val lifecycleOwner = lifecycleOwner
                if (lifecycleOwner is FlySupportFragment && !lifecycleOwner.isAdded) {
                    destroyed = true
                } else if (lifecycleOwner is FlySupportActivity && lifecycleOwner.isFinishing) {
                    destroyed = true
                }
                if (destroyed) destroy()
            }
            return destroyed
        }

    /**
     * Returns false only when a ready ad is already cached, so the caller may render at once; true
     * means wait: destroyed, another request running, SDK loading, retry scheduled or request
     * sent. force skips the per-placement check because the no-network retry already holds that
     * flag.
     */
    private fun makeAdRequest(force: Boolean = false): Boolean {
        if (isDestroyed) return true
        if (!force && NativeAdManager.isRequesting(placementId)) {
            LogUtils.iTag(logTag, "makeAdRequest --- isRequesting")
            return true
        }

        // Dropping atNative makes createAtNative build a new ATNative; null then marks that
        // onAdRequest is still owed for this cycle.
        if (reset == true) {
            reset = null
            atNative = null
        }

        createAtNative()

        val adStatusInfo = atNative?.checkAdStatus()
        // Example: reloadAd while an ad is cached turns reset from true to null, a new ATNative
        // reports isReady, onAdRequest fires, and false lets postRequestAd render straight away.
        if (adStatusInfo?.isReady == true) {
            if (reset == null) {
                reset = false
                notifyAdRequest()
            }
            LogUtils.iTag(logTag, "makeAdRequest --- isReady")
            return false
        } else if (adStatusInfo?.isLoading == true) {
            LogUtils.iTag(logTag, "makeAdRequest --- isLoading")
            return true
        }

        if (reset == null) {
            reset = false
            notifyAdRequest()
        }

        // Set before the network check so other loaders see the placement busy during the retry
        // delay as well.
        setRequesting(true)

        if (!NetworkUtils.isConnected()) {
            // With retryTime above zero the retry is posted again on every pass while offline,
            // with no count limit; otherwise a failure with a null error is reported.
            if (retryTime > 0) {
                postDelayed({
                    LogUtils.iTag(logTag, "makeAdRequest --- noNetRetry")
                    makeAdRequest(true)
                }, retryTime)
                return true
            }
            onNativeAdLoadFail(null)
            return true
        }

        atNative?.makeAdRequest()
        LogUtils.iTag(logTag, "makeAdRequest --- startRequest")
        return true
    }

    /**
     * Resets per-cycle state, so onAdShow and the retry count start fresh for each request.
     */
    private fun notifyAdRequest() {
        LogUtils.iTag(logTag, "onAdRequest")
        adLoadFailed = false
        adShown = false
        adRendered = false
        retriedCount = 0
        callbacks?.onAdRequest?.invoke()
    }

    private fun removeLayout() {
        adLayout.removeFromParent()
        adLayout = null
    }

    private fun release(notifyOthers: Boolean = true) {
        // Runs once only. notifyOthers false skips notifying other loaders, as preload and
        // getValidAdCaches need.
        if (released) return
        // Setting destroyed here makes every later isDestroyed check and SDK callback on this
        // loader return early.
        released = true
        destroyed = true
        adRendered = false
        LogUtils.iTag(logTag, "onAdRelease")
        cancelAll()
        setRequesting(false)
        NativeAdManager.removeLoader(placementId, weakReference)
        removeLayout()
        if (nativeAdRender is DefaultNativeAdRender) nativeAdRender.release()
        nativeAd?.destory()
        nativeAd = null
        atNative = null
        adView?.destory()
        adView = null
        // Without notifying, other loaders of the placement would not be offered the ad this
        // loader leaves behind.
        if (notifyOthers) updateLoaders(false)
        callbacks?.onAdLoaderDestroy?.invoke()
        // Cleared after onAdLoaderDestroy so no further callback reaches the caller.
        callbacks = null
    }

    private fun postRequestAd(update: Boolean = false, loaded: Boolean = false) {
        MainThreadUtils.runOnMainThread {
            if (isDestroyed) return@runOnMainThread
            // A reload marks the SDK object for replacement and asks for the ad to be rendered
            // once loaded.
            if (update) {
                reset = true
                showAfterLoaded = true
            }

            // When not visible, showAfterLoaded stays true and waitingForVisible is set, so
            // updateAdVisible or a later load can still show the ad.
            if (!isAdViewVisible) return@runOnMainThread
            // loaded is true only from onNativeAdLoaded, where the ad is known to be ready and no
            // new request is needed.
            if (!loaded) {
                if (makeAdRequest()) return@runOnMainThread
            }

            if (!isAdViewVisible) return@runOnMainThread
            showAfterLoaded = false
            renderAd()
        }
    }

    private fun releaseIfPreloaded() {
        // A preloading loader only fills the SDK cache, so it is released once a load result
        // arrives, without notifying others a second time.
        if (!preload) return
        release(false)
    }

    override fun onAdImpressed(view: ATNativeAdView?, adInfo: ATAdInfo?) {
        MainThreadUtils.runOnMainThread {
            // adShown limits onAdShow to one call per request cycle.
            if (!adShown && !isDestroyed) {
                adShown = true
                LogUtils.iTag(logTag, "onAdShow:$adInfo")
                callbacks?.onAdShow?.invoke(adInfo)
            }
        }
    }

    override fun onAdClicked(view: ATNativeAdView?, adInfo: ATAdInfo?) {
        MainThreadUtils.runOnMainThread {
            if (isDestroyed) return@runOnMainThread
            LogUtils.iTag(logTag, "onAdClick:$adInfo")
            callbacks?.onAdClick?.invoke(adInfo)
        }
    }

    override fun onAdCloseButtonClick(view: ATNativeAdView?, adInfo: ATAdInfo?) {
        MainThreadUtils.runOnMainThread {
            if (isDestroyed) return@runOnMainThread
            LogUtils.iTag(logTag, "onAdClose:$adInfo")
            // 回调未返回结果时默认释放
            val isRelease = callbacks?.onAdClose?.invoke(adInfo) ?: true
            if (isRelease) destroy()
        }
    }

    override fun onNativeAdLoadFail(adError: AdError?) {
        MainThreadUtils.runOnMainThread {
            // Recorded even when destroyed, so startUpdate knows this loader's last load failed.
            adLoadFailed = true
            setRequesting(false)
            if (!isDestroyed) {
                LogUtils.iTag(logTag, "onAdLoadFail:${adError?.fullErrorInfo}")
                callbacks?.onAdLoadFail?.invoke(adError)
                // Retries up to retryCount times after the first failure, and each failure is
                // reported. For example, retryCount 2 gives three requests and three onAdLoadFail
                // calls before other loaders are updated. retriedCount is reset by notifyAdRequest.
                if (retryTime > 0 && retryCount > retriedCount) {
                    postDelayed({
                        retriedCount++
                        makeAdRequest()
                    }, retryTime)
                    return@runOnMainThread
                }
            }
            // Reached once retries are exhausted or the loader is destroyed; other loaders are
            // told without reRender, so a failed one recovers only if its own ad reports ready.
            updateLoaders()
            releaseIfPreloaded()
        }
    }

    override fun onNativeAdLoaded() {
        MainThreadUtils.runOnMainThread {
            setRequesting(false)
            if (!isDestroyed) {
                val adStatusInfo = atNative?.checkAdStatus()
                // A load callback without a ready ad starts another request instead of reporting
                // success.
                if (adStatusInfo == null || !adStatusInfo.isReady) {
                    LogUtils.iTag(logTag, "onNativeAdLoaded --- makeAdRequest")
                    makeAdRequest()
                    return@runOnMainThread
                }

                LogUtils.iTag(logTag, "onNativeAdLoaded --- onAdLoadSuc")
                callbacks?.onAdLoadSuc?.invoke()
                if (showAfterLoaded) {
                    LogUtils.iTag(logTag, "onNativeAdLoaded --- isShowAfterLoaded")
                    postRequestAd(loaded = true)
                }
            }
            // reRender lets the other loaders clear their own failed state and show the ad that is
            // now cached.
            updateLoaders(reRender = true)
            releaseIfPreloaded()
        }
    }

    override fun onAdVideoStart(view: ATNativeAdView?) {

    }

    override fun onAdVideoEnd(view: ATNativeAdView?) {

    }

    override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {

    }

    private fun createAtNative() {
        // Builds the SDK object only once per cycle; it stays null with no lifecycle owner or
        // context.
        if (atNative != null) return
        val custom = custom
        if (custom != null) {
            val map = CustomMapHelper.buildCustomMap(custom.customKeyResponse, custom.customMap)
            // The custom map is registered before the ATNative is created, so the first request
            // already carries it.
            ATSDK.initPlacementCustomMap(placementId, map)
            LogUtils.iTag(logTag, "customMap:$map")
        }
        lifecycleOwner?.run {
            getContext(this)?.run {
                atNative = ATNative(this, placementId, this@NativeAdLoader)
                atNative?.setLocalExtra(localExtra)
            }
        }
    }

    private fun renderAd() {
        // Nothing happens until the SDK has an ad to hand out.
        val ad = atNative?.nativeAd ?: return
        nativeAd = ad
        LogUtils.iTag(logTag, "onAdRenderSuc --- adInfo:${ad.adInfo}")
        ad.setNativeEventListener(this)
        ad.setDislikeCallbackListener(this)
        // 自渲染view
        if (nativeAdRender is DefaultNativeAdRender) nativeAdRender.setCustomView(customView)
        adView?.run {
            // 自渲染方式，调用
            ad.renderAdView(this, nativeAdRender)
            ad.prepare(this, nativeAdRender.getClickViews(), null)
            adLayout.addChildView(this, createLayoutParams())
            callbacks?.onAdRenderSuc?.invoke()
            adRendered = true
        }
        // When the cache for the placement holds no valid ad, another load with the same config
        // and isPreload set is started to refill it.
        if (isPreloadAfterShow) {
            lifecycleOwner?.apply {
                val validAdCaches = TopOn.getNativeValidAdCaches(this, placementId)
                if (validAdCaches == null || validAdCaches.isEmpty()) {
                    TopOn.loadNativeAd(this, nativeAdConfig, isPreload = true)
                }
            }
        }
    }

    /**
     * Width always comes from the config; height does too with custom rendering, otherwise it
     * fills the parent.
     */
    private fun createLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            width,
            if (isCustomRender) height else ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * 释放广告加载器及相关资源
     */
    fun destroy() {
        // Full release, which also offers the placement to the other loaders.
        release()
    }

    /**
     * 预加载广告，提前请求广告
     */
    fun preloadAd() {
        LogUtils.iTag(logTag, "preloadAd")
        // preload makes the load result release this loader through releaseIfPreloaded.
        preload = true
        makeAdRequest()
    }

    /**
     * 重新请求并展示广告
     */
    fun reloadAd() {
        // Runs on the main thread; drops the current SDK object and shows the new ad once loaded
        // and visible.
        postRequestAd(true)
    }

    /**
     * 在特殊情况下需要自定义视图时，可以调用此方法
     */
    fun setCustomView(view: View?) {
        this.customView = view
    }

    /**
     * 广告已渲染时，将广告视图重新添加到[adLayout]
     * @param reRenderCallback 是否重新渲染成功
     */
    fun reRenderAd(reRenderCallback: (Boolean) -> Unit = {}) {
        // Only re-adds the existing adView to the layout; no new request or render happens.
        if (!adRendered) {
            reRenderCallback.invoke(false)
            return
        }
        adLayout.addChildView(adView, createLayoutParams())
        reRenderCallback.invoke(true)
    }

    /**
     * 等待可见的广告在广告布局可见后更新
     */
    fun updateAdVisible() {
        if (waitingForVisible && isAdLayoutVisible) {
            waitingForVisible = false
            LogUtils.iTag(logTag, "onUpdateAdVisible")
            // After 300 ms updateLoaders(true) calls startUpdate on this loader only.
            postDelayed({ updateLoaders(true) }, 300)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LogUtils.iTag(logTag, "onAdLoaderDestroy")
        owner.lifecycle.removeObserver(this)
        // Without isDestroyRelease the loader keeps its resources, but with the owner gone
        // isDestroyed can no longer detect a closed page, and createAtNative can no longer build
        // an ATNative.
        if (isDestroyRelease) destroy()
        lifecycleOwner = null
    }

    override fun onResume(owner: LifecycleOwner) {
        updateAdVisible()
    }

    private fun setRequesting(requesting: Boolean) {
        if (requesting) {
            this.requesting = true
            NativeAdManager.setRequesting(placementId, true)
        } else {
            // Only the loader that set the shared flag clears it, so one that never requested
            // cannot clear another loader's request.
            if (!this.requesting) return
            NativeAdManager.setRequesting(placementId, false)
            this.requesting = false
        }
    }

    private fun updateLoaders(refresh: Boolean = false, reRender: Boolean = false) {
        if (refresh) {
            startUpdate(reRender)
            return
        }
        updating = true
        // Example: A dispatches to B and C; B has no pending show and returns, C shows and clears
        // A.updating, so any later loaders are skipped.
        val loaders = NativeAdManager.getLoaders(placementId).filter { it != weakReference }
        loaders.forEach {
            if (!updating) return
            val loader = it.get()
            loader?.startUpdate(reRender, this)
        }
    }

    private fun startUpdate(reRender: Boolean, dispatcher: NativeAdLoader = this) {
        // Only a live loader that was asked to show, and is not parked waiting for visibility, can
        // take the ad.
        if (isDestroyed || waitingForVisible || !showAfterLoaded) {
            LogUtils.iTag(logTag, "startUpdate --- ZZ")
            return
        }

        // A failed loader recovers when a load elsewhere sends reRender, or when its own ATNative
        // now reports a ready ad.
        if (adLoadFailed) {
            if (reRender) {
                adLoadFailed = false
            } else if (atNative?.checkAdStatus()?.isReady == true) {
                adLoadFailed = false
            }
        }

        if (adLoadFailed || !isAdViewVisible) {
            LogUtils.iTag(logTag, "startUpdate --- isAdLoadFailed or isAdViewVisible")
            return
        }
        LogUtils.iTag(logTag, "startUpdate --- showAd")
        // When the dispatcher is this loader (the refresh path), this is harmless.
        dispatcher.updating = false
        postRequestAd()
    }

    /**
     * 获取自动填充的广告缓存数据，调用后会释放当前加载器
     * @return List<ATAdInfo>?
     */
    fun getValidAdCaches(): List<ATAdInfo>? {
        // Creates the SDK object if needed just to read the caches, then releases this loader
        // without notifying the others.
        createAtNative()
        val adCaches = atNative?.checkValidAdCaches()
        release(false)
        return adCaches
    }
}
