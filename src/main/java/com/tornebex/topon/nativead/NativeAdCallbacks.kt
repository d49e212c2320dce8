/*
 * Holds optional listener lambdas for the stages of a native ad: start, request, load success or
 * failure, render, show, click, close, and loader destruction. Each event has a nullable property
 * and a set method. The set method takes a non-null lambda and only assigns it. Callers can
 * register a handler by calling the method, or clear it by assigning null to the property. Nothing
 * here invokes the handlers; the class only stores them.
 */
package com.tornebex.topon.nativead

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

class NativeAdCallbacks {

    // 可空的属性setter在JVM上改名，避免与下面的非空set方法签名冲突

    /**
     * 广告开始
     **/
    @set:JvmName("setOnAdStartOrNull")
    var onAdStart: ((NativeAdLoader) -> Unit)? = null

    /**
     * 广告请求
     **/
    @set:JvmName("setOnAdRequestOrNull")
    var onAdRequest: (() -> Unit)? = null
    /**
     * 广告请求成功
     **/
    @set:JvmName("setOnAdLoadSucOrNull")
    var onAdLoadSuc: (() -> Unit)? = null
    /**
     * 广告请求失败
     **/
    @set:JvmName("setOnAdLoadFailOrNull")
    var onAdLoadFail: ((AdError?) -> Unit)? = null
    /**
     * 广告模板布局加载完成
     **/
    @set:JvmName("setOnAdRenderSucOrNull")
    var onAdRenderSuc: (() -> Unit)? = null
    /**
     * 广告展示回调
     **/
    @set:JvmName("setOnAdShowOrNull")
    var onAdShow: ((ATAdInfo?) -> Unit)? = null
    /**
     * 广告点击回调
     **/
    @set:JvmName("setOnAdClickOrNull")
    var onAdClick: ((ATAdInfo?) -> Unit)? = null

    /**
     * 广告关闭回调
     **/
    @set:JvmName("setOnAdCloseOrNull")
    var onAdClose: ((ATAdInfo?) -> Boolean)? = null

    /**
     * 广告加载者销毁回调
     **/
    @set:JvmName("setOnAdLoaderDestroyOrNull")
    var onAdLoaderDestroy: (() -> Unit)? = null

    /**
     * Each set method replaces any handler already stored, so registering twice keeps only the
     * last lambda.
     */
    fun setOnAdStart(onAdStart: (NativeAdLoader) -> Unit) {
        this.onAdStart = onAdStart
    }

    fun setOnAdRequest(onAdRequest: () -> Unit) {
        this.onAdRequest = onAdRequest
    }

    fun setOnAdLoadSuc(onAdLoadSuc: () -> Unit) {
        this.onAdLoadSuc = onAdLoadSuc
    }

    fun setOnAdLoadFail(onAdLoadFail: (AdError?) -> Unit) {
        this.onAdLoadFail = onAdLoadFail
    }

    fun setOnAdRenderSuc(onAdRenderSuc: () -> Unit) {
        this.onAdRenderSuc = onAdRenderSuc
    }

    fun setOnAdShow(onAdShow: (ATAdInfo?) -> Unit) {
        this.onAdShow = onAdShow
    }

    fun setOnAdClick(onAdClick: (ATAdInfo?) -> Unit) {
        this.onAdClick = onAdClick
    }

    /**
     * Unlike the other handlers, the close handler returns a Boolean to whatever invokes it.
     */
    fun setOnAdClose(onAdClose: (ATAdInfo?) -> Boolean) {
        this.onAdClose = onAdClose
    }


    fun setOnAdLoaderDestroy(onAdLoaderDestroy: () -> Unit) {
        this.onAdLoaderDestroy = onAdLoaderDestroy
    }
}
