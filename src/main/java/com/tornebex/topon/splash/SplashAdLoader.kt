/*
 * Drives one TopOn splash ad for a placement from request to show and release, tying it to a
 * lifecycle owner and an on-screen SplashAdLayout. Construction runs the caller's callback
 * builder, registers the loader with SplashAdManager under the placement and observes the owner's
 * lifecycle. makeAdRequest builds the ATSplashAd on first use, marks the placement as requesting
 * and starts a load. SDK callbacks are moved to the main thread; once an ad is ready it is shown
 * if a show was asked for, and other loaders of the same placement get a chance to retry. A
 * failure, a dismiss or the owner's destruction ends in release, which runs at most once and
 * unregisters the loader.
 */
package com.tornebex.topon.splash

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATMediationRequestInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdListener
import com.anythink.splashad.api.IATSplashEyeAd
import com.tornebex.common.ext.getContext
import com.tornebex.common.ext.removeFromParent
import com.tornebex.topon.TopOn
import com.tornebex.topon.data.CustomResponse
import com.tornebex.topon.views.SplashAdLayout
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.welsalix.fly.base.action.HandlerAction
import com.welsalix.navigation.page.FlySupportActivity
import com.welsalix.navigation.page.FlySupportFragment
import custommap.CustomMapHelper
import lifecycle.LifecycleOwnerUtils
import thread.MainThreadUtils
import java.lang.ref.WeakReference

class SplashAdLoader(
    private var owner: LifecycleOwner?,
    private var adLayout: SplashAdLayout?,
    private val config: SplashAdConfig,
    private val splashAdCallback: SplashAdCallbacks.() -> Unit
) : DefaultLifecycleObserver, HandlerAction, ATSplashAdListener {
    private val logTag: String by lazy { javaClass.simpleName }
    /**
     * Created once and reused, so addLoader, removeLoader and the filter in dispatchToLoaders all
     * work with the same reference instance.
     */
    private val weakLoader: WeakReference<SplashAdLoader> by lazy { WeakReference(this) }

    private val placementId: String by lazy { config.placementId }
    private val loadTimeout: Long by lazy { config.loadTimeOut }
    private val showTimeout: Long by lazy { config.showTimeOut }
    private val atRequestInfo: ATMediationRequestInfo? by lazy { config.atRequestInfo }
    /**
     * A copy of the config's extras, so the size keys added below never change the config's own
     * map.
     */
    private val localExtra: MutableMap<String, Any?> by lazy { config.localExtra.toMutableMap() }
    private val adViewWidth: Int by lazy { config.adViewWidth }
    private val adViewHeight: Int by lazy { config.adViewHeight }
    private val custom: CustomResponse? by lazy { config.custom }
    private val loadIgnoreVisible: Boolean by lazy { config.isLoadIgnoreVisible }
    private val preloadAfterShow: Boolean by lazy { config.isPreload }

    // Adds the ad view size to the local extras only when both dimensions are set
    private val localExtraMap: Map<String, Any?> by lazy {
        if (adViewWidth > 0 && adViewHeight > 0) {
            localExtra["key_width"] = adViewWidth
            localExtra["key_height"] = adViewHeight
        }
        localExtra
    }

    private var splashAd: ATSplashAd? = null
    private var callbacks: SplashAdCallbacks? = null
    private var adShown = false
    private var loadFailed = false
    private var destroyed = false
    private var released = false
    /**
     * Set by a forced reload and cleared when a show starts; onAdLoaded shows the ad only while
     * this is set.
     */
    private var needShow = false
    private var loading = false
    /**
     * Records whether this loader turned the global splash-loading flag on, so it only clears a
     * flag it set itself.
     */
    private var topOnLocked = false
    /**
     * true means a forced reload must discard the current ad, null means the ad was discarded and
     * onAdRequest is still owed, and false means nothing is pending.
     */
    private var pendingReset: Boolean? = false
    private var preloadRequested = false
    /**
     * Set when canShowAd refuses; it blocks retryLoadIfNeeded until resumeDeferredLoad clears it.
     */
    private var showDeferred = false
    /**
     * Set while this loader walks the other loaders; whichever one goes on to load clears it,
     * which stops the walk after that loader.
     */
    private var dispatching = false
    private var lastAdInfo: ATAdInfo? = null

    init {
        attachLoader()
    }

    private fun attachLoader() {
        SplashAdCallbacks().also {
            splashAdCallback.invoke(it)
            callbacks = it
            it.onLoaderAttached?.invoke(this)
        }
        // Observing the resolved lifecycle is what delivers onResume and onDestroy to this loader.
        owner?.let { LifecycleOwnerUtils.resolveLifecycleOwner(it)?.lifecycle?.addObserver(this) }
        SplashAdManager.addLoader(placementId, weakLoader)
        adLayout?.setLoader(this)
    }

    /**
     * A false result also records showDeferred so a later resume retries. Owners that are neither
     * a FlySupportFragment nor a FlySupportActivity pass the visibility checks.
     */
    private fun canShowAd(): Boolean {
        if (loadIgnoreVisible) return true

        if (!isLayoutReady() ||
            ((owner as? FlySupportFragment)?.isSupportVisible() == false) ||
            ((owner as? FlySupportActivity)?.isSupportVisible() == false)
        ) {
            showDeferred = true
            return false
        }
        return true
    }

    /**
     * isDestroyed can release the loader as a side effect.
     */
    private fun isLayoutReady(): Boolean {
        if (isDestroyed()) return false
        return adLayout?.isVisibleOnScreen() ?: false
    }

    private fun startRequestOnce() {
        if (pendingReset == null) {
            pendingReset = false
            notifyAdRequest()
        }
    }

    /**
     * Resets the shown and failed state and sets the global splash-loading flag before telling the
     * caller.
     */
    private fun notifyAdRequest() {
        LogUtils.iTag(logTag, "onAdRequest")
        loadFailed = false
        adShown = false
        setTopOnLocked(true)

        callbacks?.onAdRequest?.invoke()
    }

    override fun onAdClick(info: ATAdInfo?) {
        MainThreadUtils.runOnMainThread {
            if (isDestroyed()) return@runOnMainThread
            LogUtils.iTag(logTag, "onAdClick:$info")

            callbacks?.onAdClick?.invoke(info)
        }
    }

    override fun onAdDismiss(entity: ATAdInfo?, splashEyeAd: IATSplashEyeAd?) {
        MainThreadUtils.runOnMainThread {
            if (isDestroyed()) return@runOnMainThread
            // A dismiss with no info, such as the one posted by the show timeout, falls back to
            // the info recorded in handleAdShow.
            val info = entity ?: lastAdInfo
            LogUtils.iTag(logTag, "onAdClose:$info")

            splashEyeAd?.destroy()
            callbacks?.onAdDismiss?.invoke(info)
            destroyAd()
        }
    }

    override fun onAdLoadTimeout() {
        MainThreadUtils.runOnMainThread {
            if (isDestroyed()) return@runOnMainThread
            LogUtils.iTag(logTag, "onAdLoadTimeOut")

            onNoAdError(null)
        }
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        MainThreadUtils.runOnMainThread {
            // Loads flagged as timed out are dropped here.
            if (isTimeout) return@runOnMainThread
            cancelAll()
            setLoading(false)

            if (!isDestroyed()) {
                val adStatus = splashAd?.checkAdStatus()
                // A load callback with no ready ad starts another request instead of reporting
                // success.
                if (adStatus == null || !adStatus.isReady) {
                    makeAdRequest()
                    return@runOnMainThread
                }

                LogUtils.iTag(logTag, "onAdLoadSuc")
                callbacks?.onAdLoaded?.invoke()

                if (needShow) {
                    loadAdAsync(isHandled = true)
                }
            }

            // Runs even when this loader is destroyed, so other loaders waiting on the placement
            // can use the ready ad; forced lets them clear an earlier failure.
            dispatchToLoaders(forced = true)
            // A preload loader frees itself once its load finishes, without notifying the other
            // loaders again.
            releaseIfPreloaded()
        }
    }

    override fun onAdShow(info: ATAdInfo?) {
        MainThreadUtils.runOnMainThread { handleAdShow(info) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LogUtils.iTag(logTag, "onAdLoaderDestroy")
        owner.lifecycle.removeObserver(this)

        detachLayout()
        destroyAd()
        this.owner = null
    }

    override fun onNoAdError(error: AdError?) {
        MainThreadUtils.runOnMainThread {
            // Guards against handling a second failure, such as a timeout followed by an error,
            // until loadFailed is reset.
            if (loadFailed) return@runOnMainThread
            loadFailed = true
            cancelAll()
            setLoading(false)
            setTopOnLocked(false)

            if (!isDestroyed()) {
                LogUtils.iTag(logTag, "onAdLoadFail:" + error?.getFullErrorInfo())
                callbacks?.onNoAdError?.invoke(error)
            }

            // A failure always releases the loader, even when it is already destroyed.
            destroyAd()
            releaseIfPreloaded()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        resumeDeferredLoad()
    }

    /**
     * Public so the layout can call it too; after 300 ms only this loader retries.
     */
    fun resumeDeferredLoad() {
        if (showDeferred && isLayoutReady()) {
            showDeferred = false
            postDelayed({ retryDeferredLoad() }, 300)
        }
    }

    private fun retryDeferredLoad() {
        dispatchToLoaders(onlySelf = true)
    }

    /**
     * Called on itself or by another loader acting as dispatcher. Example: A's ad loads and A
     * dispatches with forced true; B, with needShow true and loadFailed true, clears loadFailed,
     * passes canShowAd, stops A's walk and loads. Without forced, loadFailed clears only when B's
     * own ad reports ready.
     */
    private fun retryLoadIfNeeded(forced: Boolean, dispatcher: SplashAdLoader = this) {
        if (isDestroyed() || showDeferred || !needShow) return

        if (loadFailed) {
            if (forced) {
                loadFailed = false
            } else if (splashAd?.checkAdStatus()?.isReady == true) {
                loadFailed = false
            }
        }

        if (!loadFailed && canShowAd()) {
            dispatcher.dispatching = false
            loadAdAsync()
        }
    }

    /**
     * needShow stays false, so a finished load is not shown and releaseIfPreloaded frees the
     * loader afterwards.
     */
    fun preloadAd() {
        LogUtils.iTag(logTag, "preloadAd")
        preloadRequested = true
        makeAdRequest()
    }

    private fun releaseIfPreloaded() {
        if (!preloadRequested) return
        release(false)
    }

    /**
     * The flags are set first so that re-entrant calls, for example from dispatched loaders,
     * return early. Once callbacks is nulled, later SDK events reach nobody.
     */
    private fun release(notifyOthers: Boolean = true) {
        if (released) return
        released = true
        destroyed = true

        LogUtils.iTag(logTag, "onAdRelease")
        cancelAll()

        setLoading(false)
        setTopOnLocked(false)
        SplashAdManager.removeLoader(placementId, weakLoader)

        splashAd?.onDestory()
        splashAd = null

        if (notifyOthers)
            // Lets another waiting loader of the placement try to show once this one leaves.
            dispatchToLoaders(onlySelf = false, forced = false)

        callbacks?.onRelease?.invoke()
        callbacks = null
    }

    private fun loadAdAsync(forceUpdate: Boolean = false, isHandled: Boolean = false) {
        MainThreadUtils.runOnMainThread { loadAdInternal(forceUpdate, isHandled) }
    }

    /**
     * Example: reloadAd sets pendingReset and needShow; makeAdRequest drops the old ad, starts a
     * load and returns true, so nothing shows yet; onAdLoaded later calls back with isHandled true
     * and the ad is shown.
     */
    private fun loadAdInternal(forceUpdate: Boolean, isHandled: Boolean) {
        if (isDestroyed()) return

        if (forceUpdate) {
            pendingReset = true
            needShow = true
        }

        if (isHandled || !makeAdRequest()) {
            if (TopOn.isAdDisabled()) {
                destroyAd()
                return
            }

            if (!canShowAd()) return

            needShow = false
            showAdAfterRender()
        }
    }

    fun reloadAd() = loadAdAsync(forceUpdate = true)

    /**
     * Returns false only when an ad is ready; true covers destroyed, another loader requesting, a
     * load in progress, or a load just started or failed.
     */
    private fun makeAdRequest(): Boolean {
        if (isDestroyed()) return true
        // Only one request per placement runs across all loaders.
        if (SplashAdManager.isRequesting(placementId)) {
            return true
        }

        if (pendingReset == true) {
            pendingReset = null
            splashAd = null
        }

        ensureAdCreated()
        val adStatus = splashAd?.checkAdStatus()
        if (adStatus?.isReady == true) {
            LogUtils.iTag(logTag, "makeAdRequest --- isReady")
            startRequestOnce()
            return false
        }

        if (adStatus?.isLoading == true) {
            return true
        }

        startRequestOnce()
        setLoading(true)

        // Being offline is reported as a failure at once, which releases the loader.
        if (!NetworkUtils.isConnected()) {
            onNoAdError(null)
            return true
        }

        splashAd?.loadAd()
        return true
    }

    /**
     * The custom map is registered with the SDK before the ad object is built; without a context
     * splashAd stays null and later calls on it are skipped.
     */
    private fun ensureAdCreated() {
        if (splashAd != null) return

        custom?.let {
            val customMap = CustomMapHelper.buildCustomMap(it.customKeyResponse, it.customMap)
            ATSDK.initPlacementCustomMap(placementId, customMap)

            LogUtils.iTag(logTag, "customMap:$customMap")
        }

        splashAd = getContext(owner)?.let {
            ATSplashAd(
                it,
                placementId,
                atRequestInfo,
                this,
                loadTimeout.toInt()
            ).apply {
                setLocalExtra(localExtraMap)
            }
        }
    }

    fun detachLayout() {
        adLayout.removeFromParent()
        adLayout = null
    }

    /**
     * Reading this releases the loader without notifying others, so it can be read only once.
     */
    val validAdCaches: List<ATAdInfo>?
        get() {
            ensureAdCreated()
            val caches = splashAd?.checkValidAdCaches()
            release(false)
            return caches
        }

    /**
     * The ad is shown only when the owner's context is an Activity and a layout is attached, yet
     * onAdRendered is invoked either way.
     */
    private fun showAdAfterRender() {
        LogUtils.iTag(logTag, "onAdRenderSuc")

        owner?.let { owner ->
            getContext(owner)?.let { context ->
                adLayout?.let { layout ->
                    (context as? Activity)?.let { splashAd?.show(it, layout) }
                }
            }
        }

        callbacks?.onAdRendered?.invoke()

        // Starts a separate preload loader with the same config when the placement has no valid
        // cached ad.
        if (preloadAfterShow) {
            owner?.let { owner ->
                if (TopOn.getSplashValidAdCaches(owner, placementId).isNullOrEmpty()) {
                    TopOn.createSplashAdLoader(owner, config, isPreload = true)
                }
            }
        }

        // Closes the ad once the show timeout has passed
        postDelayed({ onAdDismiss(null, null) }, showTimeout)
    }

    /**
     * Repeated show callbacks are ignored, so onAdShow reaches the caller once per request.
     */
    private fun handleAdShow(info: ATAdInfo?) {
        if (adShown) return
        if (isDestroyed()) return

        adShown = true
        lastAdInfo = info

        LogUtils.iTag(logTag, "onAdShow:$info")

        callbacks?.onAdShow?.invoke(info)
    }

    /**
     * Detects a removed fragment or a finishing activity on demand and releases the loader at that
     * moment.
     */
    fun isDestroyed(): Boolean {
        if (!destroyed) {
            if (((owner as? FlySupportFragment)?.isAdded() == false) ||
                ((owner as? FlySupportActivity)?.isFinishing() == true)
            ) {
                destroyed = true
                destroyAd()
            }
        }

        return destroyed
    }

    fun destroyAd() {
        release()
    }

    /**
     * With onlySelf, only this loader retries; otherwise each other live loader of the placement
     * is offered the ad until one of them takes it.
     */
    private fun dispatchToLoaders(onlySelf: Boolean = false, forced: Boolean = false) {
        if (onlySelf) {
            retryLoadIfNeeded(forced)
            return
        }

        dispatching = true
        val loaders = SplashAdManager.getLoaders(placementId)
        loaders.filter { it != weakLoader }
            .forEach { ref ->
                if (!dispatching) return
                ref.get()?.retryLoadIfNeeded(forced, this)
            }
    }

    /**
     * Locking always sets the global flag; unlocking clears it only if this loader locked it.
     */
    private fun setTopOnLocked(locked: Boolean) {
        if (locked) {
            topOnLocked = true
            TopOn.setSplashLoading(true)
            return
        }

        if (!topOnLocked) return
        TopOn.setSplashLoading(false)
        topOnLocked = false
    }

    /**
     * Same pattern for the per-placement requesting flag that makeAdRequest checks.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            loading = true
            SplashAdManager.setRequesting(placementId, true)
            return
        }

        if (!loading) return
        SplashAdManager.setRequesting(placementId, false)
        loading = false
    }
}
