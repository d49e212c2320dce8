/*
 * Loads and shows one interstitial ad for a placement, tied to an optional lifecycle owner.
 * Construction applies the callback DSL, observes the owner's lifecycle and registers a weak
 * reference with InsertAdManager, so loaders for the same placement can hand work to one another.
 * reloadAd posts doRequest to the main thread; makeAdRequest starts an SDK load unless an ad is
 * already ready, and the SDK listener events re-posted to the main thread drive the dispatch
 * methods, which show the ad while showFlag is set. releaseResources runs once: it marks the
 * loader destroyed, clears the shared flags it set, drops the SDK object and may let another
 * registered loader of the placement make its own request. A show blocked by an invisible activity
 * is retried after onResume.
 */
package com.tornebex.topon.insert

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.tornebex.common.ext.getContext
import com.tornebex.topon.TopOn
import com.tornebex.topon.data.CustomResponse
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.LogUtils
import com.welsalix.fly.base.action.HandlerAction
import com.welsalix.navigation.page.FlySupportActivity
import com.welsalix.navigation.page.FlySupportFragment
import custommap.CustomMapHelper
import lifecycle.LifecycleOwnerUtils
import java.lang.ref.WeakReference
import thread.MainThreadUtils

/**
 * owner is nullable and is set to null in onDestroy; insertAdCallback is a receiver lambda applied
 * once, in init, to a fresh InsertAdCallbacks.
 */
class InsertAdLoader(
    private var owner: LifecycleOwner?,
    private val insertAdConfig: InsertAdConfig,
    private val insertAdCallback: InsertAdCallbacks.() -> Unit
) : DefaultLifecycleObserver, HandlerAction, ATInterstitialListener {

    /**
     * Built once, so addLoader, removeLoader and the filter in dispatchLoad all see the same
     * reference instance.
     */
    private val weakLoader: WeakReference<InsertAdLoader> by lazy { WeakReference(this) }
    private val logTag: String by lazy { javaClass.simpleName }

    /**
     * Read on first use; placementId is first read by addLoader in init.
     */
    private val placementId: String by lazy { insertAdConfig.placementId }
    private val loadTimeOut: Long by lazy { insertAdConfig.loadTimeOut }
    private val localExtra: Map<String, Any?> by lazy { insertAdConfig.localExtra }
    private val customResponse: CustomResponse? by lazy { insertAdConfig.custom }
    private val isPreloadAfterClose: Boolean by lazy { insertAdConfig.isPreload }
    private val isDestroyRelease: Boolean by lazy { insertAdConfig.isDestroyRelease }

    private var callbacks: InsertAdCallbacks? = null
    private var interstitialAd: ATInterstitial? = null

    /**
     * Three states: false is idle, true marks a forced reload from doRequest, and null marks a
     * forced request whose onAdRequest is still due. Trace: reloadAd sets true, makeAdRequest
     * turns it into null and drops the old SDK object, then initRequestState turns null into false
     * and calls notifyAdRequest.
     */
    private var requestState: Boolean? = false
    /**
     * Set by a forced doRequest and cleared just before showAd; while it is set, a successful load
     * leads to a show.
     */
    private var showFlag = false
    private var loadFailed = false
    private var timeoutFlag = false
    private var destroyed = false
    private var shown = false
    /**
     * These two record whether this loader set the shared flags, so it clears only flags it set
     * itself.
     */
    private var registeredLoading = false
    private var registeredAdPlayback = false
    /**
     * Set when the activity is not visible; attemptLoad does nothing until onResume clears it.
     */
    private var pendingRetry = false
    /**
     * Cleared by another loader's attemptLoad to end the loop in dispatchLoad.
     */
    private var iterating = false
    /**
     * A preloading loader releases itself after its load result, without notifying other loaders.
     */
    private var preloadRequested = false
    private var released = false

    init {
        init()
    }

    /**
     * If resolveLifecycleOwner returns null, no lifecycle events reach this loader, so
     * retryAfterResume and onDestroy never run.
     */
    private fun init() {
        val adCallbacks = InsertAdCallbacks()
        insertAdCallback.invoke(adCallbacks)
        callbacks = adCallbacks

        adCallbacks.onLoaderCreated?.invoke(this)

        owner?.let {
            LifecycleOwnerUtils.resolveLifecycleOwner(it)?.lifecycle?.addObserver(this)
        }

        InsertAdManager.addLoader(placementId, weakLoader)
    }

    /**
     * Only a FlySupportActivity context is checked for visibility; any other context passes.
     */
    private fun canShowNow(): Boolean {
        if (checkDestroyed()) {
            return false
        }
        val activity = getContext(owner) as? FlySupportActivity
        if (activity != null && !activity.isSupportVisible()) {
            pendingRetry = true
            return false
        }
        return true
    }

    /**
     * Runs on another loader of the same placement from dispatchLoad, where dispatcher is the
     * loader doing the iteration. It returns early unless this loader still wants to show and is
     * not waiting for a resume.
     */
    private fun attemptLoad(isForce: Boolean, dispatcher: InsertAdLoader = this) {
        if (checkDestroyed() || pendingRetry || !showFlag) {
            return
        }
        // With isForce false, the failure is cleared only when the SDK already holds a ready
        // ad. With true, it is cleared unconditionally.
        if (loadFailed) {
            if (!isForce) {
                val adStatusInfo = interstitialAd?.checkAdStatus()
                if (adStatusInfo?.isReady == true) {
                    loadFailed = false
                }
            } else {
                loadFailed = false
            }
        }
        // Clearing the dispatcher's flag ends its loop, so at most one other loader posts a
        // request per dispatch.
        if (!loadFailed && canShowNow()) {
            dispatcher.iterating = false
            postRequest(false, false)
        }
    }

    /**
     * Returns false only when an ad is ready to show now; true means the caller must wait for a
     * listener event or do nothing.
     */
    private fun makeAdRequest(): Boolean {
        if (checkDestroyed()) {
            return true
        }
        // Another loader of this placement holds the requesting flag, so this one waits instead of
        // loading in parallel.
        if (InsertAdManager.isRequesting(placementId)) {
            return true
        }
        if (requestState == true) {
            requestState = null
            interstitialAd = null
        }
        initInterstitial()
        val status = interstitialAd?.checkAdStatus()
        if (status?.isReady == true) {
            LogUtils.iTag(logTag, "makeAdRequest --- isReady")
            initRequestState()
            return false
        }
        // A load is already in flight, and its listener event will continue the flow.
        if (status?.isLoading == true) {
            return true
        }
        initRequestState()
        // Set before load so other loaders see the placement as requesting.
        setLoadingFlag(true)
        // With no connection the failure goes through the same path as an SDK load failure, with a
        // null error.
        if (!NetworkUtils.isConnected()) {
            onInterstitialAdLoadFail(null)
            return true
        }
        interstitialAd?.load()
        // With loadTimeOut at zero or below, no timeout is scheduled.
        if (loadTimeOut > 0) {
            postDelayed(::onLoadTimeoutTick, loadTimeOut)
        }
        return true
    }

    private fun onLoadTimeoutTick() {
        postLoadTimeOut()
    }

    private fun initRequestState() {
        // The state starts as false, so onAdRequest fires only after reloadAd, not for a
        // plain preload.
        if (requestState == null) {
            requestState = false
            notifyAdRequest()
        }
    }

    private fun postLoadTimeOut() {
        MainThreadUtils.runOnMainThread(::onLoadTimeOut)
    }

    /**
     * timeoutFlag makes dispatchAdLoaded ignore a late load result, and the timeout is then
     * reported as a failure with a null error.
     */
    private fun onLoadTimeOut() {
        if (checkDestroyed()) {
            return
        }
        timeoutFlag = true
        LogUtils.iTag(logTag, "onAdLoadTimeOut")
        onInterstitialAdLoadFail(null)
    }

    /**
     * Reuses the existing SDK object. The custom map is registered for the placement before the
     * object is built, and a null context leaves interstitialAd null.
     */
    private fun initInterstitial() {
        if (interstitialAd != null) {
            return
        }

        customResponse?.let {
            val customMap = CustomMapHelper.buildCustomMap(it.customKeyResponse, it.customMap)
            ATSDK.initPlacementCustomMap(placementId, customMap)
            LogUtils.iTag(logTag, "customMap:$customMap")
        }

        val context = getContext(owner) ?: return
        interstitialAd = ATInterstitial(context, placementId).apply {
            setLocalExtra(localExtra)
            setAdListener(this@InsertAdLoader)
        }
    }

    /**
     * Resets the per-request flags and marks an insert ad as active through TopOn.
     */
    private fun notifyAdRequest() {
        LogUtils.iTag(logTag, "onAdRequest")
        timeoutFlag = false
        loadFailed = false
        shown = false
        setAdPlaybackFlag(true)
        callbacks?.onAdRequest?.invoke()
    }

    /**
     * Nothing is shown unless the context is an Activity.
     */
    private fun showAd() {
        LogUtils.iTag(logTag, "onAdRenderSuc")
        interstitialAd?.show(getContext(owner) as? Activity ?: return)
    }

    private fun postRequest(forceUpdate: Boolean = false, isHandled: Boolean = false) {
        MainThreadUtils.runOnMainThread { doRequest(forceUpdate, isHandled) }
    }

    /**
     * isHandled is true only after a load already found the ad ready, so makeAdRequest is skipped.
     */
    private fun doRequest(forceUpdate: Boolean, isHandled: Boolean) {
        if (checkDestroyed()) {
            return
        }
        if (forceUpdate) {
            requestState = true
            showFlag = true
        }
        if (!isHandled && makeAdRequest()) {
            return
        }
        // When insert ads are blocked globally, the loader releases itself instead of showing.
        if (TopOn.isInsertShowBlocked()) {
            release()
            return
        }
        if (!canShowNow()) {
            return
        }
        // Cleared before showing so a later load result does not show the ad again.
        showFlag = false
        showAd()
    }

    private fun dispatchAdClick(adInfo: ATAdInfo?) {
        if (checkDestroyed()) {
            return
        }
        LogUtils.iTag(logTag, "onAdClick:$adInfo")
        callbacks?.onAdClick?.invoke(adInfo)
    }

    /**
     * release notifies the other loaders, and owner is still set afterwards, so the preload below
     * can use it unless onDestroy has already cleared it.
     */
    private fun dispatchAdClose(adInfo: ATAdInfo?) {
        if (checkDestroyed()) {
            return
        }
        LogUtils.iTag(logTag, "onAdClose:$adInfo")
        callbacks?.onAdClose?.invoke(adInfo)
        // The preload is skipped if a valid ad is still cached for this placement.
        release()
        if (isPreloadAfterClose) {
            val ownerCapture = owner ?: return
            val validAdCaches = TopOn.getInsertValidAdCaches(ownerCapture, placementId)
            if (validAdCaches.isNullOrEmpty()) {
                TopOn.loadInsertAd(ownerCapture, insertAdConfig, true)
            }
        }
    }

    /**
     * The loadFailed guard reports one failure per request, for example a timeout followed by an
     * SDK failure. The callback is skipped once the loader is destroyed, but the cleanup still
     * runs.
     */
    private fun dispatchAdLoadFail(adError: AdError?) {
        if (loadFailed) {
            return
        }
        loadFailed = true
        cancelAll()
        setLoadingFlag(false)
        setAdPlaybackFlag(false)
        if (!checkDestroyed()) {
            LogUtils.iTag(logTag, "onAdLoadFail:${adError?.getFullErrorInfo()}")
            callbacks?.onAdLoadFail?.invoke(adError)
        }
        release()
        releaseIfPreloaded()
    }

    /**
     * When the SDK reports loaded but the status is not ready, the loader asks again and returns
     * before notifying others.
     */
    private fun dispatchAdLoaded() {
        if (timeoutFlag) {
            return
        }
        cancelAll()
        setLoadingFlag(false)
        if (!checkDestroyed()) {
            val status = interstitialAd?.checkAdStatus()
            if (status?.isReady == true) {
                LogUtils.iTag(logTag, "onAdLoadSuc")
                callbacks?.onAdLoadSuc?.invoke()
                if (showFlag) {
                    postRequest(false, true)
                }
            } else {
                makeAdRequest()
                return
            }
        }
        // isUpdate true makes the other loaders clear their loadFailed unconditionally in
        // attemptLoad.
        dispatchLoad(false, true)
        releaseIfPreloaded()
    }

    private fun releaseIfPreloaded() {
        if (preloadRequested) {
            releaseResources(false)
        }
    }

    /**
     * onAdShow is reported once per request; notifyAdRequest clears shown.
     */
    private fun dispatchAdShow(adInfo: ATAdInfo?) {
        if (shown || checkDestroyed()) {
            return
        }
        shown = true
        LogUtils.iTag(logTag, "onAdShow:$adInfo")
        callbacks?.onAdShow?.invoke(adInfo)
    }

    /**
     * Waits 300 ms after resume, then runs attemptLoad on this loader alone.
     */
    private fun retryAfterResume() {
        if (!pendingRetry) {
            return
        }
        pendingRetry = false
        postDelayed({ dispatchLoad(true, false) }, 300)
    }

    /**
     * With isSync true, only this loader tries. Otherwise the list is copied with toList before
     * the loop, and cleared weak references are skipped.
     */
    private fun dispatchLoad(isSync: Boolean = false, isUpdate: Boolean = false) {
        if (isSync) {
            attemptLoad(isUpdate)
            return
        }
        iterating = true
        val others = InsertAdManager.getLoaders(placementId)
            .filter { it != weakLoader }
            .toList()
        for (ref in others) {
            // Stop once this loader's iterating flag is cleared, which attemptLoad does as soon as
            // one of the others posts a request.
            if (!iterating) {
                break
            }
            ref.get()?.attemptLoad(isUpdate, this)
        }
    }

    /**
     * Enabling always sets the shared flag, but disabling only clears it if this loader had set
     * it.
     */
    private fun setAdPlaybackFlag(enabled: Boolean) {
        if (enabled) {
            registeredAdPlayback = true
            TopOn.setInsertAdActive(true)
        } else if (registeredAdPlayback) {
            TopOn.setInsertAdActive(false)
            registeredAdPlayback = false
        }
    }

    private fun setLoadingFlag(enabled: Boolean) {
        if (enabled) {
            registeredLoading = true
            InsertAdManager.setRequesting(placementId, true)
        } else if (registeredLoading) {
            InsertAdManager.setRequesting(placementId, false)
            registeredLoading = false
        }
    }

    fun reloadAd() {
        postRequest(true, false)
    }

    /**
     * Does not set showFlag, so a load result is never shown, and the loader releases itself once
     * the result arrives. Unlike reloadAd, it calls makeAdRequest directly, without posting.
     */
    fun preload() {
        LogUtils.iTag(logTag, "preloadAd")
        preloadRequested = true
        makeAdRequest()
    }

    /**
     * Builds the SDK object if needed, reads its valid caches, then releases this loader without
     * notifying others, so the loader cannot be used afterwards.
     */
    fun getValidAdCaches(): List<ATAdInfo>? {
        initInterstitial()
        val validAdCaches = interstitialAd?.checkValidAdCaches()
        releaseResources(false)
        return validAdCaches
    }

    fun release() {
        releaseResources()
    }

    /**
     * destroyed makes every later dispatch return early, and removing the listener keeps late SDK
     * events away. onAdRelease fires before the callbacks are dropped.
     */
    private fun releaseResources(notifyOthers: Boolean = true) {
        if (released) {
            return
        }
        released = true
        destroyed = true
        LogUtils.iTag(logTag, "onAdRelease")
        cancelAll()
        setLoadingFlag(false)
        setAdPlaybackFlag(false)
        InsertAdManager.removeLoader(placementId, weakLoader)
        interstitialAd?.setAdListener(null)
        interstitialAd = null
        if (notifyOthers) {
            dispatchLoad(false, false)
        }
        callbacks?.onAdRelease?.invoke()
        callbacks = null
    }

    /**
     * Detects a detached fragment or a finishing activity on demand and releases the loader then.
     * With owner null it returns the stored flag, and other owner types are never marked destroyed
     * here.
     */
    private fun checkDestroyed(): Boolean {
        if (destroyed) {
            return true
        }
        val ctx : Any = owner ?: return destroyed
        when (ctx) {
            is FlySupportFragment -> {
                if (!ctx.isAdded) {
                    destroyed = true
                    release()
                }
            }

            is FlySupportActivity -> {
                if (ctx.isFinishing) {
                    destroyed = true
                    release()
                }
            }
        }
        return destroyed
    }

    //<editor-fold desc="Ad Listener Methods">

    override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {
        // Each SDK event is handed to MainThreadUtils.runOnMainThread, as the timeout and request
        // paths are.
        MainThreadUtils.runOnMainThread { dispatchAdClick(adInfo) }
    }

    override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
        MainThreadUtils.runOnMainThread { dispatchAdShow(adInfo) }
    }

    override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
        MainThreadUtils.runOnMainThread { dispatchAdClose(adInfo) }
    }

    override fun onInterstitialAdLoaded() {
        MainThreadUtils.runOnMainThread(::dispatchAdLoaded)
    }

    override fun onInterstitialAdLoadFail(adError: AdError?) {
        MainThreadUtils.runOnMainThread { dispatchAdLoadFail(adError) }
    }

    override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo?) {
        //Interstitial video playback started
    }

    override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo?) {
        //Interstitial video playback ended
    }

    override fun onInterstitialAdVideoError(adError: AdError?) {
        //Interstitial video playback failed
    }

    //</editor-fold>
    //<editor-fold desc="Lifecycle Methods">

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    /**
     * Only resume matters here, for a show left pending by an invisible activity.
     */
    override fun onResume(owner: LifecycleOwner) {
        retryAfterResume()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Release happens only when the config asks for it. Clearing owner turns off the preload on
     * close and the checks in checkDestroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        LogUtils.iTag(logTag, "onAdLoaderDestroy")
        owner.lifecycle.removeObserver(this)
        if (isDestroyRelease) {
            release()
        }
        this.owner = null
    }

    //</editor-fold>

}
