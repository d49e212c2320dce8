/*
 * Intercepts web view navigations so that WeChat Pay and Alipay scheme links go to the system as
 * view intents instead of loading as pages. All other URLs go to the base client. The
 * request-based override funnels into the string-based one, so the scheme checks live in one
 * place.
 */
package com.tornebex.battery.live.ui.activities

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.blankj.utilcode.util.ActivityUtils
import com.just.agentweb.WebViewClient

class AgentWebViewClient(private val activity: WebActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives the text "null", which matches no payment prefix and falls through
        // to the base client.
        return shouldOverrideUrlLoading(view, request?.url.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url?.startsWith("weixin://wap/pay?") == true) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // True is returned whether or not an app took the intent, so the web view never tries
            // to load the scheme itself. Only a failed launch shows the toast.
            if (!ActivityUtils.startActivity(intent)) {
                activity.showToast("未检测到微信客户端，请安装后重试。")
            }
            return true
        } else if (url?.startsWith("alipays:") == true || url?.startsWith("alipay") == true) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (!ActivityUtils.startActivity(intent)) {
                activity.showToast("未检测到支付宝客户端，请安装后重试。")
            }
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }
}
