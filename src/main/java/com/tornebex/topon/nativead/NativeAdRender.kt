package com.tornebex.topon.nativead

import android.view.View
import com.anythink.nativead.api.ATNativeAdRenderer
import com.anythink.nativead.unitgroup.api.CustomNativeAd

/**
 * 原生广告渲染器
 */
interface NativeAdRender : ATNativeAdRenderer<CustomNativeAd> {
    /**
     * 可点击的视图，交给 NativeAd.prepare
     */
    fun getClickViews(): List<View>
}
