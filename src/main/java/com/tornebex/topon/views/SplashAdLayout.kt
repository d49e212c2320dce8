/*
 * Splash ad container that keeps one SplashAdLoader, replaced by each setLoader call, and has it
 * resume a deferred load whenever the base layout reports being visible again.
 */
package com.tornebex.topon.views

import android.content.Context
import android.util.AttributeSet
import com.tornebex.topon.splash.SplashAdLoader

/**
 * 开屏广告容器：持有它的加载器，重新可见时让加载器继续等待中的展示
 */
class SplashAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseAdLayout(context, attrs, defStyleAttr) {

    private var loader: SplashAdLoader? = null

    fun setLoader(loader: SplashAdLoader) {
        this.loader = loader
    }

    override fun onShownOnScreen() {
        loader?.resumeDeferredLoad()
    }
}
