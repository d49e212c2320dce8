/*
 * Holds the optional listener lambdas for one banner's lifecycle, from start and request through
 * load, render, show, click and close to loader destroy. Each event has a private nullable field.
 * The get... function returns that field, and the assign... function replaces it, including with
 * null. The set... functions in the editor fold take a non-null lambda for the same field, so both
 * paths write the same state and the last write wins. Nothing here invokes the lambdas, so callers
 * read them through the getters and must handle null.
 */
package com.tornebex.topon.banner

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

/**
 * UI响应回调
 */
class BannerAdCallbacks {

  /**
   * Unlike the other events, this one receives the BannerAdLoader itself, so the listener can act
   * on that loader.
   */
  private var onAdStart: ((BannerAdLoader) -> Unit)? = null
  fun getOnAdStart(): ((BannerAdLoader) -> Unit)? = onAdStart
  fun assignOnAdStart(onAdStart: ((BannerAdLoader) -> Unit)?) {
    this.onAdStart = onAdStart
  }

  private var onAdRequest: (() -> Unit)? = null
  fun getOnAdRequest(): (() -> Unit)? = onAdRequest
  fun assignOnAdRequest(onAdRequest: (() -> Unit)?) {
    this.onAdRequest = onAdRequest
  }

  private var onAdLoadSuc: (() -> Unit)? = null
  fun getOnAdLoadSuc(): (() -> Unit)? = onAdLoadSuc
  fun assignOnAdLoadSuc(onAdLoadSuc: (() -> Unit)?) {
    this.onAdLoadSuc = onAdLoadSuc
  }

  /**
   * The error is nullable, so the failure listener must cope with a null AdError.
   */
  private var onAdLoadFail: ((AdError?) -> Unit)? = null
  fun getOnAdLoadFail(): ((AdError?) -> Unit)? = onAdLoadFail
  fun assignOnAdLoadFail(onAdLoadFail: ((AdError?) -> Unit)?) {
    this.onAdLoadFail = onAdLoadFail
  }

  private var onAdRenderSuc: (() -> Unit)? = null
  fun getOnAdRenderSuc(): (() -> Unit)? = onAdRenderSuc
  fun assignOnAdRenderSuc(onAdRenderSuc: (() -> Unit)?) {
    this.onAdRenderSuc = onAdRenderSuc
  }

  /**
   * The show, click and close events pass the nullable ATAdInfo of the ad concerned, and their
   * listeners must allow for null.
   */
  private var onAdShow: ((ATAdInfo?) -> Unit)? = null
  fun getOnAdShow(): ((ATAdInfo?) -> Unit)? = onAdShow
  fun assignOnAdShow(onAdShow: ((ATAdInfo?) -> Unit)?) {
    this.onAdShow = onAdShow
  }

  private var onAdClick: ((ATAdInfo?) -> Unit)? = null
  fun getOnAdClick(): ((ATAdInfo?) -> Unit)? = onAdClick
  fun assignOnAdClick(onAdClick: ((ATAdInfo?) -> Unit)?) {
    this.onAdClick = onAdClick
  }

  private var onAdClose: ((ATAdInfo?) -> Unit)? = null
  fun getOnAdClose(): ((ATAdInfo?) -> Unit)? = onAdClose
  fun assignOnAdClose(onAdClose: ((ATAdInfo?) -> Unit)?) {
    this.onAdClose = onAdClose
  }

  private var onAdLoaderDestroy: (() -> Unit)? = null
  fun getOnAdLoaderDestroy(): (() -> Unit)? = onAdLoaderDestroy
  fun assignOnAdLoaderDestroy(onAdLoaderDestroy: (() -> Unit)?) {
    this.onAdLoaderDestroy = onAdLoaderDestroy
  }


  // <editor-fold desc="对外暴露的setter功能函数">
  fun setOnAdClick(onAdClick: (ATAdInfo?) -> Unit) {
    // Unlike assignOnAdClick, these setters cannot clear a listener. To remove one, pass null to
    // the matching assign... function instead.
    this.onAdClick = onAdClick
  }

  fun setOnAdClose(onAdClose: (ATAdInfo?) -> Unit) {
    this.onAdClose = onAdClose
  }

  fun setOnAdLoadFail(onAdLoadFail: (AdError?) -> Unit) {
    this.onAdLoadFail = onAdLoadFail
  }

  fun setOnAdLoadSuc(onAdLoadSuc: () -> Unit) {
    this.onAdLoadSuc = onAdLoadSuc
  }

  fun setOnAdLoaderDestroy(onAdLoaderDestroy: () -> Unit) {
    this.onAdLoaderDestroy = onAdLoaderDestroy
  }

  fun setOnAdRenderSuc(onAdRenderSuc: () -> Unit) {
    this.onAdRenderSuc = onAdRenderSuc
  }

  fun setOnAdRequest(onAdRequest: () -> Unit) {
    this.onAdRequest = onAdRequest
  }

  fun setOnAdShow(onAdShow: (ATAdInfo?) -> Unit) {
    this.onAdShow = onAdShow
  }

  fun setOnAdStart(onAdStart: (BannerAdLoader) -> Unit) {
    this.onAdStart = onAdStart
  }
  // </editor-fold>
}
