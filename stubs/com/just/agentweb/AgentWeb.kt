// Stand-in for AgentWeb (com.just.agentweb), which is not served here: an Android WebView put into the
// given parent, with a thin progress bar as the default indicator.
package com.just.agentweb

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible

class AgentWeb private constructor(val webCreator: WebCreator) {

    val webLifeCycle = WebLifeCycle(webCreator.webView)

    /**
     * In this stub ready() returns the same object, while in AgentWeb it returns a separate
     * PreAgentWeb whose go() gives the AgentWeb.
     */
    fun ready(): AgentWeb = this

    fun go(url: String?): AgentWeb {
        url?.let { webCreator.webView.loadUrl(it) }
        return this
    }

    class Builder internal constructor(private val activity: Activity) {
        private lateinit var parent: ViewGroup
        private lateinit var params: ViewGroup.LayoutParams
        private var useIndicator = false
        private var client: android.webkit.WebViewClient? = null

        fun setAgentWebParent(parent: ViewGroup, params: ViewGroup.LayoutParams): Builder {
            this.parent = parent
            this.params = params
            return this
        }

        fun useDefaultIndicator(): Builder {
            useIndicator = true
            return this
        }

        fun setWebViewClient(client: android.webkit.WebViewClient): Builder {
            this.client = client
            return this
        }

        fun createAgentWeb(): AgentWeb {
            val webView = WebView(activity)
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            client?.let { webView.webViewClient = it }
            if (useIndicator) {
                // The web view and the bar share a frame, so the bar lies over the top of the page.
                val frame = FrameLayout(activity)
                frame.addView(webView, FrameLayout.LayoutParams(-1, -1))
                val bar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal)
                frame.addView(bar, FrameLayout.LayoutParams(-1, (3 * activity.resources.displayMetrics.density).toInt()))
                webView.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        bar.progress = newProgress
                        bar.isVisible = newProgress < 100
                    }
                }
                parent.addView(frame, params)
            } else {
                parent.addView(webView, params)
            }
            return AgentWeb(WebCreator(webView))
        }
    }

    class WebCreator internal constructor(val webView: WebView)

    class WebLifeCycle internal constructor(private val webView: WebView) {
        /**
         * Only the view is resumed and paused here, while AgentWeb's own life cycle also resumes
         * and pauses the WebView timers.
         */
        fun onResume() = webView.onResume()

        fun onPause() = webView.onPause()

        fun onDestroy() {
            webView.stopLoading()
            (webView.parent as ViewGroup).removeView(webView)
            webView.destroy()
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)
    }
}
