package com.tornebex.topon.splash

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

/**
 * 开屏广告回调，每个事件只有一个处理者，后设的覆盖先设的
 */
class SplashAdCallbacks {
    // 加载器已创建
    var onLoaderAttached: ((SplashAdLoader) -> Unit)? = null
    // 广告请求
    var onAdRequest: (() -> Unit)? = null
    // 广告请求成功
    var onAdLoaded: (() -> Unit)? = null
    // 广告请求失败或超时
    var onNoAdError: ((AdError?) -> Unit)? = null
    // 广告已交给布局展示
    var onAdRendered: (() -> Unit)? = null
    // 广告展示
    var onAdShow: ((ATAdInfo?) -> Unit)? = null
    // 广告点击
    var onAdClick: ((ATAdInfo?) -> Unit)? = null
    // 广告关闭
    var onAdDismiss: ((ATAdInfo?) -> Unit)? = null
    // 加载器释放
    var onRelease: (() -> Unit)? = null
}
