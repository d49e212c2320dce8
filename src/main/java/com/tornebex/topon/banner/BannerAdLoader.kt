/*
 * Loads and shows a TopOn (AnyThink) banner for one placement inside a BannerAdLayout, and ties
 * the banner to the lifecycle of a page owner. Construction registers the callbacks, the lifecycle
 * observer and the BannerAdManager entry. forceLoadAd or loadAdOnly then leads to reqAdData, which
 * builds an ATBannerView, attaches it and loads it. SDK listener events are moved to the main
 * thread and handled by the handle* methods, which invoke the callbacks, retry, and notify the
 * other loaders of the same placement through BannerAdManager. Rendering waits until the layout
 * and page are visible, and handleOnRelease tears everything down once.
 */
package com.tornebex.topon.banner

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.tornebex.common.ext.addChildView
import com.tornebex.common.ext.getContext
import com.tornebex.common.ext.removeAllChildViews
import com.tornebex.common.ext.removeFromParent
import com.tornebex.topon.TopOn
import com.tornebex.topon.views.BannerAdLayout
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.LogUtils
import com.welsalix.fly.base.action.HandlerAction
import com.welsalix.navigation.page.FlySupportActivity
import com.welsalix.navigation.page.FlySupportFragment
import lifecycle.LifecycleOwnerUtils
import custommap.CustomMapHelper
import thread.MainThreadUtils
import java.lang.ref.WeakReference

/**
 * 横幅广告数据载入
 */
class BannerAdLoader(
    private var owner: LifecycleOwner?,
    private var adLayout: BannerAdLayout?,
    private val bannerConfig: BannerAdConfig,
    private val bannerCallback: BannerAdCallbacks.() -> Unit,
) : DefaultLifecycleObserver, HandlerAction, ATBannerListener {

    /**
     * The same WeakReference instance is passed to addLoader and removeLoader and is compared in
     * notifyOtherLoader to skip this loader, so it must stay one stable object; lazy keeps it so.
     */
    private val weakLoader by lazy {
        WeakReference(this)
    }

    private val logTag by lazy {
        javaClass.simpleName
    }

    /**
     * This value and the config values below are read from bannerConfig on first use and then stay
     * fixed for the life of this loader.
     */
    private val adViewWidth by lazy {
        bannerConfig.adViewWidth
    }

    private val adViewHeight by lazy {
        bannerConfig.adViewHeight
    }

    private val placementId by lazy {
        bannerConfig.placementId
    }

    private val localExtra by lazy {
        bannerConfig.localExtra
    }

    private val custom by lazy {
        bannerConfig.custom
    }

    private val isPreloadAfterShow by lazy {
        bannerConfig.isPreload
    }

    private val isHighlyAdaptive by lazy {
        bannerConfig.isHighlyAdaptive
    }

    /**
     * Delay for both retry paths, given to postDelayed; 0 or less turns off retrying, and a
     * request without network then fails at once.
     */
    private val retryTime by lazy {
        bannerConfig.retryTime
    }

    private val retryCount by lazy {
        bannerConfig.retryCount
    }

    /**
     * When true, isReadyForLoad skips every visibility check, so waitingForVisible is never set.
     */
    private val isLoadIgnoreVisible by lazy {
        bannerConfig.isLoadIgnoreVisible
    }

    private val isHideAdWhenPageInvisible by lazy {
        bannerConfig.isHideAdWhenPageInvisible
    }

    /**
     * Built lazily by createAdView; set back to null on a forced rebuild in reqAdData and on
     * release.
     */
    private var bannerView: ATBannerView? = null

    /**
     * destroyed can also be set by isDestroyed when the host page has gone, while isReleased only
     * guards handleOnRelease so it runs once.
     */
    private var destroyed = false
    private var isReleased = false
    /**
     * Set when isReadyForLoad fails; reloadOrRenderAd ignores notifications until
     * checkIfWaitingForVisible clears it.
     */
    private var waitingForVisible: Boolean = false
    /**
     * Three states: true means a forced rebuild was asked for, null means the view was rebuilt and
     * handleAdRequest is still due, and false means nothing is pending.
     */
    private var reset: Boolean? = false

    private var callbacks: BannerAdCallbacks? = null

    private var isShowed: Boolean = false
    private var isPaused: Boolean = false
    private var isLoadFail: Boolean = false
    private var isAdLoading: Boolean = false
    /**
     * Set true at the start of an async notify loop and cleared in this loader's own
     * reloadOrRenderAd; the loop stops as soon as it reads false.
     */
    private var isNotifying: Boolean = false
    private var showAfterLoaded: Boolean = false
    private var isRendered: Boolean = false
    private var retriedCount: Int = 0

    /**
     * Records whether this loader set the shared requesting flag, so updateLoading(false) only
     * clears the flag for the placement when this loader had set it.
     */
    private var adIsLoading: Boolean = false

    /**
     * 仅预加载时，加载结束后释放广告对象
     */
    private var preloadRequested: Boolean = false

    /**
     * Runs during construction, so onAdStart receives the loader before the constructor returns.
     */
    init {
        handleOnCreate()
    }

    /**
     * Finds out lazily that the host is gone: a fragment that is no longer added or an activity
     * that is finishing marks the loader destroyed and releases it. Every handler checks this
     * first, so a dead page is cleaned up at the next event.
     */
    fun isDestroyed(): Boolean {
        if (!destroyed) {
            (owner as? FlySupportFragment)?.let {
                if (!it.isAdded) {
                    destroyed = true
                    destroyAd()
                }
            }
            (owner as? FlySupportActivity)?.let {
                if (it.isFinishing) {
                    destroyed = true
                    destroyAd()
                }
            }
        }
        return destroyed
    }

    /**
     * False once the loader is destroyed or has no layout.
     */
    private val isAdLayoutVisible: Boolean
        get() {
            if (isDestroyed()) return false
            return adLayout?.isVisibleOnScreen() ?: false
        }

    /**
     * Returns true when a request is in flight, blocked or not needed (destroyed), so callers
     * stop. Returns false only when an ad is already cached and ready, which lets
     * postRenderAdTaskIfNeeded render it at once.
     */
    private fun reqAdData(isForce: Boolean = false): Boolean {
        if (isDestroyed()) return true
        // A request that is not forced waits while any loader of this placement holds the shared
        // requesting flag.
        if (!isForce && BannerAdManager.isRequesting(placementId)) {
            return true
        }

        // A forced request destroys and detaches the current view so createAdView builds a fresh
        // one. Null marks that handleAdRequest still has to run once for that new view.
        if (reset == true) {
            reset = null
            bannerView?.setBannerAdListener(null)
            bannerView?.destroy()
            bannerView.removeFromParent()
            bannerView = null
        }

        createAdView()
        val checkAdStatus = bannerView?.checkAdStatus()
        if (checkAdStatus?.isReady == true) {
            //本地有缓存，还是走加载成功逻辑
            LogUtils.iTag(logTag, "makeAdRequest --- isReady")
            if (reset == null) {
                reset = false
                handleAdRequest()
            }
            return false
        } else if (checkAdStatus?.isLoading == true) {
            //正在加载中
            return true
        }

        if (reset == null) {
            reset = false
            handleAdRequest()
        }

        // The flag is set before the network check, so other loaders' requests that are not forced
        // are held off until this request succeeds or fails.
        updateLoading(true)

        //无网络直接加载失败
        if (!NetworkUtils.isConnected()) {
            if (retryTime > 0) { // 重试
                // The retry goes through retryReqAdData, which forces the request and does not
                // touch retriedCount, so these retries are not counted against retryCount.
                postDelayed({ retryReqAdData() }, retryTime)
            } else {
                onBannerFailed(null)
            }
            return true
        }

        bannerView?.loadAd()
        return true
    }

    /**
     * Forced because updateLoading(true) has already set the shared flag; a request that is not
     * forced would stop at the isRequesting check.
     */
    private fun retryReqAdData() {
        reqAdData(true)
    }

    /**
     * The view was already added to adLayout by handleAdRequest, so rendering here only marks it
     * rendered and runs the callback.
     */
    private fun handleRenderSuc() {
        LogUtils.iTag(logTag, "onAdRenderSuc")
        callbacks?.getOnAdRenderSuc()?.invoke()
        isRendered = true

        //展示后预加载，则需要重新缓存
        if (isPreloadAfterShow) {
            owner?.let {
                // Another preload is started only when no valid ad for this placement remains
                // cached.
                val validAdCaches = TopOn.getBannerValidAdCaches(it, placementId)
                if (validAdCaches.isNullOrEmpty()) {
                    TopOn.loadBannerAd(it, bannerConfig, isPreload = true)
                }
            }
        }
    }

    /**
     * Resets the per-ad state and moves bannerView into adLayout; it is removed from its old
     * parent first, because Android does not allow adding a view that still has a parent.
     */
    private fun handleAdRequest() {
        LogUtils.iTag(logTag, "onAdRequest")
        isLoadFail = false
        isShowed = false
        isRendered = false
        retriedCount = 0

        bannerView.removeFromParent()
        adLayout?.addView(bannerView)
        callbacks?.getOnAdRequest()?.invoke()
    }

    private fun handleAdClick(atAdInfo: ATAdInfo?) {
        if (isDestroyed()) return
        LogUtils.iTag(logTag, "onAdClick:${atAdInfo}")
        callbacks?.getOnAdClick()?.invoke(atAdInfo)
    }

    private fun handleAdClose(atAdInfo: ATAdInfo?) {
        if (isDestroyed()) return
        LogUtils.iTag(logTag, "onAdClose:${atAdInfo}")
        callbacks?.getOnAdClose()?.invoke(atAdInfo)

        // Closing the ad releases the whole loader and notifies the other loaders.
        destroyAd()
    }

    private fun handleLoadFail(error: AdError?) {
        isLoadFail = true
        // The shared flag is cleared before a retry is posted, so the retry's request is not
        // blocked by this loader's own flag.
        updateLoading(false)

        if (!isDestroyed()) {
            LogUtils.iTag(logTag, "onAdLoadFail:${error?.fullErrorInfo}")
            callbacks?.getOnAdLoadFail()?.invoke(error)

            // Retries while retriedCount < retryCount, and retryLoadAd bumps retriedCount first. With
            // retryCount 3, a failure triggers at most three further requests. Returning here
            // skips notifying others and recycling until retries are used up.
            if (retryTime > 0 && retryCount > retriedCount) {
                postDelayed({ retryLoadAd() }, retryTime)
                return
            }
        }

        notifyOtherLoaderFromFail()
        recycleWhenPreloaded()
    }

    /**
     * reqAdData is not forced here, so if another loader of this placement is requesting by then,
     * the retry ends without a new request.
     */
    private fun retryLoadAd() {
        retriedCount++
        reqAdData()
    }

    private fun handleLoadSuccess() {
        updateLoading(false)

        if (!isDestroyed()) {
            val checkAdStatus = bannerView?.checkAdStatus()
            // The SDK reported a load, but the view has no ready ad, so it requests again and
            // returns without notifying the other loaders.
            if (checkAdStatus == null || !checkAdStatus.isReady) {
                reqAdData()
                return
            }
            LogUtils.iTag(logTag, "onAdLoadSuc")
            callbacks?.getOnAdLoadSuc()?.invoke()
            // showAfterLoaded is only set by forceLoadAd, so rendering follows a load only when a render
            // was requested. isHandled skips a second request.
            if (showAfterLoaded) {
                postRenderAdTaskIfNeeded(isHandled = true)
            }
        }

        // Other loaders get isUpdate set to true, which clears their isLoadFail without checking
        // their own cache.
        notifyOtherLoaderFromSuccess()
        recycleWhenPreloaded()
    }

    private fun handleAdShow(atAdInfo: ATAdInfo?) {
        // isShowed is reset by handleAdRequest, so onAdShow fires once per loaded ad.
        if (isShowed || isDestroyed()) {
            return
        }
        isShowed = true
        LogUtils.iTag(logTag, "onAdShow:${atAdInfo}")
        callbacks?.getOnAdShow()?.invoke(atAdInfo)
    }

    private fun pauseAdWhenFocusLost() {
        // The banner is hidden only if it is visible now, and isPaused records that this loader
        // hid it, so onResume only shows a banner it hid itself.
        if (isHideAdWhenPageInvisible && bannerView?.visibility == View.VISIBLE) {
            adVisibility(false)
            isPaused = true
        }
    }

    private fun resumeAdIfPaused() {
        if (isPaused) {
            adVisibility(true)
            isPaused = false
        }
    }

    private fun notifyAdFromFocus() {
        notifyOtherLoaderFromResume()
    }

    /**
     * A loader that only preloads releases itself once its load has ended, without notifying
     * others; failure retries return before this point, so release waits until they are used up.
     */
    private fun recycleWhenPreloaded() {
        if (preloadRequested) {
            handleOnRelease(false)
        }
    }

    /**
     * Reattaches the rendered bannerView to adLayout through addChildView; reports false when
     * nothing was rendered yet.
     */
    fun reRenderAd(reRenderCallback: (Boolean) -> Unit = {}) {
        if (!isRendered) {
            reRenderCallback.invoke(false)
            return
        }
        adLayout.addChildView(bannerView)
        reRenderCallback.invoke(true)
    }

    /**
     * Sets destroyed so that posted tasks and listener handlers which run later stop early. It
     * unregisters from BannerAdManager before notifying the others, and clears callbacks last so
     * onAdLoaderDestroy still fires.
     */
    private fun handleOnRelease(notifyOthers: Boolean = true) {
        if (isReleased) return
        isReleased = true
        destroyed = true
        isRendered = false
        LogUtils.iTag(logTag, "onAdRelease")
        cancelAll()

        updateLoading(false)
        BannerAdManager.removeLoader(placementId, weakLoader)
        adLayout.removeAllChildViews()
        adLayout = null

        //释放
        bannerView?.setBannerAdListener(null)
        bannerView?.destroy()
        bannerView = null

        if (notifyOthers) {
            notifyOtherLoaderFromDestroy()
        }

        callbacks?.getOnAdLoaderDestroy()?.invoke()
        callbacks = null
    }

    private fun adVisibility(isVisible: Boolean): BannerAdLoader {
        // GONE rather than INVISIBLE, so a hidden banner takes no space in the layout.
        bannerView?.visibility = if (isVisible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * [forceUpdate] 是否需要强制修改状态
     * [isHandled] 是否已加载完成，无需再次请求广告
     */
    private fun postRenderAdTaskIfNeeded(
        forceUpdate: Boolean = false,
        isHandled: Boolean = false,
    ) {
        // With forceUpdate on a visible page and nothing cached, reset becomes true. reqAdData
        // rebuilds the view, attaches it, loads and returns true, so this task stops.
        // onBannerLoaded later calls back with isHandled true and reaches handleRenderSuc. If the
        // page is not ready, reset stays true, so the next request still rebuilds.
        MainThreadUtils.runOnMainThread {
            if (isDestroyed()) return@runOnMainThread
            if (forceUpdate) {
                reset = true
                showAfterLoaded = true
            }

            if (!isReadyForLoad()) return@runOnMainThread

            if (!isHandled && reqAdData()) {
                return@runOnMainThread
            }

            // Checked again because reqAdData may have run handleAdRequest for a new view before
            // rendering.
            if (!isReadyForLoad()) return@runOnMainThread

            showAfterLoaded = false
            handleRenderSuc()
        }
    }

    /**
     * 提供给外部调用，请求并渲染广告
     */
    fun forceLoadAd() {
        postRenderAdTaskIfNeeded(true)
    }

    private fun createAdView() {
        //避免重复创建
        if (bannerView != null) return

        // The custom map is set on the placement through ATSDK before the view is built.
        if (custom != null) {
            val customMap = CustomMapHelper.buildCustomMap(
                custom!!.customKeyResponse,
                custom!!.customMap
            )
            ATSDK.initPlacementCustomMap(placementId, customMap)
            LogUtils.iTag(logTag, "customMap:$customMap")
        }

        // Without an owner or context no view is made, so the callers use bannerView through safe
        // calls.
        val owner = owner ?: return
        val context = getContext(owner) ?: return

        bannerView = ATBannerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                adViewWidth,
                if (isHighlyAdaptive) ViewGroup.LayoutParams.WRAP_CONTENT else adViewHeight
            )
            setPlacementId(placementId)
            setLocalExtra(localExtra)
            setBannerAdListener(this@BannerAdLoader)
        }
    }

    //收到通知后，判断是否需要渲染
    private fun reloadOrRenderAd(isForce: Boolean) {
        // Only loaders that asked to show (showAfterLoaded) and are not waiting for visibility
        // react to a notification.
        if (isDestroyed() || waitingForVisible || !showAfterLoaded) {
            return
        }
        if (isLoadFail) {
            if (!isForce) {
                // When not forced, a failed loader recovers only if its own view now has a ready
                // ad.
                bannerView?.checkAdStatus()?.let { adStatus ->
                    if (adStatus.isReady) {
                        isLoadFail = false
                    }
                }
            } else {
                isLoadFail = false
            }
        }

        if (!isLoadFail && isReadyForLoad()) {
            isNotifying = false
            // Posted without forceUpdate, so reqAdData is not forced and can render from the cache
            // that another loader just filled.
            postRenderAdTaskIfNeeded()
        }

    }

    private fun notifyOtherLoader(isSync: Boolean = false, isUpdate: Boolean = false) {
        // The sync path, used on resume, only makes this loader check itself again.
        if (isSync) {
            reloadOrRenderAd(isUpdate)
        } else {
            isNotifying = true
            val loaders = BannerAdManager.getLoaders(placementId)
            // Works on a filtered copy without this loader; loaders already collected are skipped.
            val copyList = loaders.filterNot { it == weakLoader }
            copyList.forEach {
                if (!isNotifying) return
                val loader = it.get() ?: return@forEach
                loader.reloadOrRenderAd(isUpdate)
            }
        }
    }

    private fun notifyOtherLoaderFromFail() {
        notifyOtherLoader()
    }

    private fun notifyOtherLoaderFromDestroy() {
        notifyOtherLoader()
    }

    private fun notifyOtherLoaderFromSuccess() {
        notifyOtherLoader(isUpdate = true)
    }

    private fun notifyOtherLoaderFromResume() {
        notifyOtherLoader(isSync = true)
    }

    private fun updateLoading(isLoading: Boolean) {
        if (isLoading) {
            adIsLoading = true
            BannerAdManager.setRequesting(placementId, true)
        } else if (adIsLoading) {
            BannerAdManager.setRequesting(placementId, false)
            adIsLoading = false
        }
    }

    private fun handleOnCreate() {
        // Callbacks are built first so that onAdStart can fire. The loader is then registered with
        // BannerAdManager, so other loaders of the placement can notify it.
        callbacks = BannerAdCallbacks().also {
            bannerCallback.invoke(it)
        }
        callbacks?.getOnAdStart()?.invoke(this)

        owner?.let {
            // The observer is added to the owner that LifecycleOwnerUtils.resolveLifecycleOwner returns, and onDestroy
            // removes it from whichever owner it is called with.
            LifecycleOwnerUtils.resolveLifecycleOwner(it).lifecycle.addObserver(this)
        }

        BannerAdManager.addLoader(placementId, weakLoader)
        adLayout?.setLoader(this)
    }

    /**
     * Has a side effect: a false result sets waitingForVisible, and only checkIfWaitingForVisible
     * clears it. A fragment owner or activity owner must also report isSupportVisible; other owner
     * types only need the layout to be visible.
     */
    private fun isReadyForLoad(): Boolean {
        if (isLoadIgnoreVisible) return true

        if (isAdLayoutVisible) {
            val fragment = owner as? FlySupportFragment
            val activity = owner as? FlySupportActivity
            if ((fragment == null || fragment.isSupportVisible()) && (activity == null || activity.isSupportVisible())) {
                return true
            }
        }
        waitingForVisible = true
        return false
    }

    /**
     * 检查是否处于等待可见状态
     * 当存在等待可见的状态且页面可见时，延迟一定时间后重新判断是否需要渲染
     */
    fun checkIfWaitingForVisible() {
        // 检查是否存在等待可见状态
        if (!waitingForVisible) return

        // 如果不可见，则直接返回
        if (!isAdLayoutVisible) return

        // 重置等待可见状态
        waitingForVisible = false
        // 延迟一定时间后处理
        postDelayed({ notifyAdFromFocus() }, 300)
    }

    /**
     * 预加载广告
     */
    fun loadAdOnly() {
        LogUtils.iTag(logTag, "preloadAd")
        // Marks the loader for self-release after its load. If another loader is already
        // requesting this placement, reqAdData returns early and nothing is loaded.
        preloadRequested = true
        reqAdData()
    }

    /**
     * 释放广告
     */
    fun destroyAd() {
        handleOnRelease()
    }

    //获取有效的广告缓存，随后释放广告对象
    fun getValidAdCaches(): List<ATAdInfo>? {
        // Builds a view only to read its caches, then releases the loader without notifying
        // others, so the loader cannot be used after this call.
        createAdView()
        val list = bannerView?.checkValidAdCaches()

        //清除广告对象
        handleOnRelease(false)
        return list
    }

    /**
     * Auto-refresh events are ignored.
     */
    override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo?) {}

    override fun onBannerAutoRefreshFail(adError: AdError?) {}

    /**
     * 每次进入页面后
     */
    override fun onResume(owner: LifecycleOwner) {
        // checkIfWaitingForVisible may post notifyAdFromFocus, which runs reloadOrRenderAd on this
        // loader itself.
        resumeAdIfPaused()
        checkIfWaitingForVisible()
    }

    /**
     * 每次页面失去焦点时
     */
    override fun onPause(owner: LifecycleOwner) {
        pauseAdWhenFocusLost()
    }

    override fun onBannerClicked(entity: ATAdInfo?) {
        // Every SDK event is moved to the main thread, because the handlers change views and
        // shared loader state.
        MainThreadUtils.runOnMainThread { handleAdClick(entity) }
    }

    override fun onBannerClose(entity: ATAdInfo?) {
        MainThreadUtils.runOnMainThread { handleAdClose(entity) }
    }

    override fun onBannerFailed(error: AdError?) {
        MainThreadUtils.runOnMainThread { handleLoadFail(error) }
    }

    override fun onBannerLoaded() {
        MainThreadUtils.runOnMainThread { handleLoadSuccess() }
    }

    override fun onBannerShow(entity: ATAdInfo?) {
        MainThreadUtils.runOnMainThread { handleAdShow(entity) }
    }

    /**
     * 页面销毁时
     */
    override fun onDestroy(owner: LifecycleOwner) {
        LogUtils.iTag(logTag, "onAdLoaderDestroy")
        // Removes the observer from the owner passed in, releases the ad, and then drops the owner
        // reference.
        owner.lifecycle.removeObserver(this)
        destroyAd()
        this.owner = null
    }

}
