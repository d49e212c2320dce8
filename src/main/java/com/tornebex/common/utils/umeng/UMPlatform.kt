package com.tornebex.common.utils.umeng

import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Maps each share target to the app package it needs and the matching UMeng SHARE_MEDIA value.
 */
enum class UMPlatform(val packageName: String, val thirdParty: SHARE_MEDIA) {
    WECHAT("com.tencent.mm", SHARE_MEDIA.WEIXIN),
    /**
     * Uses the same package as WECHAT; only the share medium differs.
     */
    CIRCLE("com.tencent.mm", SHARE_MEDIA.WEIXIN_CIRCLE),
}
