/*
 * NativeAdRender that hands the SDK either a supplied custom view or a new empty FrameLayout, and
 * fills only that FrameLayout with the ad's media view. The view last returned by createView is
 * remembered and reported as the only clickable view. release drops both references.
 */
package com.tornebex.topon.nativead

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.anythink.nativead.unitgroup.api.CustomNativeAd

/**
 * 默认渲染：设置了自定义视图时用它，否则用一个装着广告素材的容器
 */
class DefaultNativeAdRender : NativeAdRender {

    /**
     * Null leaves the view's own background as it is.
     */
    private var backgroundColor: Int? = null
    private var customView: View? = null
    private var adView: View? = null

    fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }

    fun setCustomView(view: View?) {
        customView = view
    }

    override fun createView(context: Context, networkFirmId: Int): View {
        // Without a custom view, each call makes a fresh container.
        val view = customView ?: FrameLayout(context)
        backgroundColor?.let { view.setBackgroundColor(it) }
        (view.parent as? ViewGroup)?.removeView(view)
        // The view was detached from any previous parent just above, so the caller can attach it
        // again. It is kept so getClickViews can report it.
        adView = view
        return view
    }

    override fun renderAdView(view: View, ad: CustomNativeAd) {
        // A custom view draws itself; the default container shows the ad's media view.
        if (view === customView || view !is ViewGroup) return
        // Clears media from an earlier render before adding the new one.
        view.removeAllViews()
        // The media view is detached from any other parent before it is added. A null media view
        // leaves the container empty.
        ad.getAdMediaView(view)?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            view.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Empty before createView runs and after release.
     */
    override fun getClickViews(): List<View> = listOfNotNull(adView)

    fun release() {
        customView = null
        adView = null
    }
}
