/*
 * Banner ad container that keeps one BannerAdLoader, set by a later setLoader call replacing any
 * earlier one, and asks it to check for a waiting show whenever the base layout reports being
 * visible again.
 */
package com.tornebex.topon.views

import android.content.Context
import android.util.AttributeSet
import com.tornebex.topon.banner.BannerAdLoader

/**
 * 横幅广告容器：持有它的加载器，重新可见时让加载器继续等待中的展示
 */
class BannerAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseAdLayout(context, attrs, defStyleAttr) {

    private var loader: BannerAdLoader? = null

    fun setLoader(loader: BannerAdLoader) {
        this.loader = loader
    }

    override fun onShownOnScreen() {
        loader?.checkIfWaitingForVisible()
    }
}
