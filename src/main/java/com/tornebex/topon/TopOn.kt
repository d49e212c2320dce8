/*
 * Single entry point to the ad SDK. init pushes the config's logging, custom maps and
 * direct-download setting into ATSDK before calling ATSDK.init, then marks the SDK as ready. Two
 * flags, set by the ad code through the setters, keep splash and interstitial ads from
 * overlapping. The remaining helpers build a new loader for each call, either to read a
 * placement's cached ads or to load one.
 */
package com.tornebex.topon

import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.blankj.utilcode.util.Utils
import com.tornebex.topon.banner.BannerAdConfig
import com.tornebex.topon.banner.BannerAdLoader
import com.tornebex.topon.data.CustomResponse
import com.tornebex.topon.data.TpConfig
import com.tornebex.topon.insert.InsertAdConfig
import com.tornebex.topon.insert.InsertAdLoader
import com.tornebex.topon.nativead.NativeAdConfig
import com.tornebex.topon.nativead.NativeAdLoader
import com.tornebex.topon.splash.SplashAdConfig
import com.tornebex.topon.splash.SplashAdLoader
import custommap.CustomMapHelper

/**
 * TopOn 入口：初始化 SDK，及各类广告加载器共用的开关
 */
object TopOn {

    /**
     * Only init sets this, and nothing resets it, so a later init call simply applies the new
     * config again.
     */
    private var initialized = false
    /**
     * While true, isInsertShowBlocked reports interstitials as blocked.
     */
    private var splashLoading = false
    /**
     * While true, isAdDisabled returns true.
     */
    private var insertAdActive = false

    fun init(config: TpConfig) {
        ATSDK.setNetworkLogDebug(config.logEnabled)
        // The global custom map is set before ATSDK.init runs. A null globalCustom skips this
        // step.
        config.globalCustom?.let { ATSDK.initCustomMap(it.toCustomMap()) }
        // Each placement gets its own map keyed by its placement id; a null list skips this step.
        config.placementCustoms?.forEach { ATSDK.initPlacementCustomMap(it.placementId, it.custom.toCustomMap()) }
        ATSDK.setDirectDownload(config.isOpenDirectDownload)
        // initialized is set only after ATSDK.init returns, so if init throws, isAdDisabled keeps
        // returning true.
        ATSDK.init(Utils.getApp(), config.tpId, config.tpKey)
        initialized = true
    }

    /**
     * Merges the preset keys and the free-form map through CustomMapHelper into the map the SDK
     * takes.
     */
    private fun CustomResponse.toCustomMap(): Map<String, Any> =
        CustomMapHelper.buildCustomMap(customKeyResponse, customMap)

    /**
     * Ads stay off until init, and a splash ad is not shown over an active interstitial.
     */
    fun isAdDisabled(): Boolean = !initialized || insertAdActive

    /**
     * An interstitial is not shown before init or while a splash ad is loading or showing.
     */
    fun isInsertShowBlocked(): Boolean = !initialized || splashLoading

    fun setSplashLoading(loading: Boolean) {
        splashLoading = loading
    }

    fun setInsertAdActive(active: Boolean) {
        insertAdActive = active
    }

    // The cache checks build a loader only to read the placement's valid caches; reading releases it.

    fun getBannerValidAdCaches(owner: LifecycleOwner, placementId: String): List<ATAdInfo>? =
        BannerAdLoader(owner, null, BannerAdConfig(placementId, 0, 0)) {}.getValidAdCaches()

    fun getNativeValidAdCaches(owner: LifecycleOwner, placementId: String): List<ATAdInfo>? =
        NativeAdLoader(owner, null, NativeAdConfig(placementId, 0, 0)) {}.getValidAdCaches()

    fun getInsertValidAdCaches(owner: LifecycleOwner, placementId: String): List<ATAdInfo>? =
        InsertAdLoader(owner, InsertAdConfig(placementId)) {}.getValidAdCaches()

    fun getSplashValidAdCaches(owner: LifecycleOwner, placementId: String): List<ATAdInfo>? =
        SplashAdLoader(owner, null, SplashAdConfig(placementId)) {}.validAdCaches

    // A loader without a layout: isPreload only fills the cache, otherwise it requests and shows.

    fun loadBannerAd(owner: LifecycleOwner, config: BannerAdConfig, isPreload: Boolean = false) {
        // A new loader is built on each call with an empty callback, so the caller receives no ad
        // events. Preloading uses loadAdOnly; otherwise forceLoadAd runs.
        BannerAdLoader(owner, null, config) {}.run { if (isPreload) loadAdOnly() else forceLoadAd() }
    }

    fun loadNativeAd(owner: LifecycleOwner, config: NativeAdConfig, isPreload: Boolean = false) {
        // Same pattern as the banner: preloadAd for preloading, reloadAd otherwise.
        NativeAdLoader(owner, null, config) {}.run { if (isPreload) preloadAd() else reloadAd() }
    }

    fun loadInsertAd(owner: LifecycleOwner, config: InsertAdConfig, isPreload: Boolean = false) {
        InsertAdLoader(owner, config) {}.run { if (isPreload) preload() else reloadAd() }
    }

    /**
     * Unlike the other loaders, the splash loader is returned after its load starts.
     */
    fun createSplashAdLoader(owner: LifecycleOwner, config: SplashAdConfig, isPreload: Boolean = false): SplashAdLoader =
        SplashAdLoader(owner, null, config) {}.apply { if (isPreload) preloadAd() else reloadAd() }
}
