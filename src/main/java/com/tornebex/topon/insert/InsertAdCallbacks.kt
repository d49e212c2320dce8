package com.tornebex.topon.insert

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

/**
 * 插屏广告回调，每个事件只有一个处理者，后设的覆盖先设的
 */
class InsertAdCallbacks {
    // 加载器已创建
    var onLoaderCreated: ((InsertAdLoader) -> Unit)? = null
    // 广告请求
    var onAdRequest: (() -> Unit)? = null
    // 广告请求成功
    var onAdLoadSuc: (() -> Unit)? = null
    // 广告请求失败
    var onAdLoadFail: ((AdError?) -> Unit)? = null
    // 广告展示
    var onAdShow: ((ATAdInfo?) -> Unit)? = null
    // 广告点击
    var onAdClick: ((ATAdInfo?) -> Unit)? = null
    // 广告关闭
    var onAdClose: ((ATAdInfo?) -> Unit)? = null
    // 加载器释放
    var onAdRelease: (() -> Unit)? = null
}
