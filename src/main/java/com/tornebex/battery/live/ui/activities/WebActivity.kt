/*
 * Hosts an AgentWeb web view for a URL passed through intent extras, with a title bar whose title,
 * back arrow and share icon come from extras. AgentWebViewClient is attached so that payment
 * scheme links leave the web view. Pause, resume and destroy are forwarded to AgentWeb's lifecycle
 * before the base class runs. When both showBack and showBackDelay are set, the back arrow, close
 * button and back key stay inactive until enableCloseButton runs 3 seconds later.
 */
package com.tornebex.battery.live.ui.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import click.setOnSingleClickListener
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.ActivityWebBinding
import com.tornebex.battery.live.ui.base.BaseActivity
import com.tornebex.common.app.CommonApp
import com.tornebex.common.ext.setOnBackClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.welsalix.databinding.delegate.activityDataBinding
import com.welsalix.databinding.page.DataBindingConfig

/**
 * Web 加载页面
 */
class WebActivity : BaseActivity() {

    /**
     * The binding comes from the activity data-binding delegate for the layout named in
     * getDataBindingConfig.
     */
    private val dataBinding: ActivityWebBinding by activityDataBinding()

    /**
     * Created on first use in initView and holds this activity so it can show toasts.
     */
    private val webViewClient: AgentWebViewClient by lazy {
        AgentWebViewClient(this)
    }

    private var title: String? = null
    private var showBack = false
    private var url: String? = null
    private var showBackDelay = false
    private var showShare = false
    private var agentWeb: AgentWeb? = null

    override fun initParameters(savedInstanceState: Bundle?) {
        url = getStringExtra(WEB_URL_KEY)
        // Falls back to DEFAULT_TITLE when no title extra is given.
        title = getStringExtra(WEB_TITLE_KEY, DEFAULT_TITLE)
        // The back arrow is shown unless the extra explicitly turns it off.
        showBack = getBooleanExtra(WEB_SHOW_BACK_KEY, true)
        showBackDelay = getBooleanExtra(WEB_SHOW_BACK_DELAY_KEY)
        showShare = getBooleanExtra(WEB_SHOW_SHARE_KEY)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_web)
    }

    override fun initView(rootView: View?) {
        dataBinding.webTitleBar.setTvTitle {
            text = title
        }
        dataBinding.webTitleBar.setIvLeft {
            // For example, showBack true and showBackDelay true hide the arrow at first; it
            // appears after 3000 ms.
            isVisible = showBack && !showBackDelay
        }
        dataBinding.webTitleBar.setIvRight {
            isVisible = showShare
        }

        dataBinding.webIvClose.isVisible = showBack && !showBackDelay

        // The delayed reveal is only scheduled when a back control is wanted at all.
        if (showBack && showBackDelay) {
            CommonApp.mainHandler.postDelayed(
                {
                    enableCloseButton()
                },
                3000L
            )
        }

        // The web view fills webContainer.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(dataBinding.webContainer, LinearLayoutCompat.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            .useDefaultIndicator()
            .setWebViewClient(webViewClient)
            .createAgentWeb()
            .ready()
            .go(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies utilcode's soft-keyboard layout workaround to this activity's window.
        KeyboardUtils.fixAndroidBug5497(this)
    }

    override fun onDestroy() {
        // The web view is torn down before the base class destroys the activity.
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun initEvent() {
        // Title-bar back steps through web history first and closes only when there is none.
        dataBinding.webTitleBar.setOnBackClickListener(false) {
            goBackOrClose()
        }

        dataBinding.webIvClose.setOnSingleClickListener {
            // The close button always finishes the activity and skips any web history.
            ActivityUtils.finishActivity(this)
        }
    }

    override fun onBackPressedSupport() {
        // While the delay is pending, the hardware back key does nothing.
        if (showBackDelay) return
        goBackOrClose()
    }

    override fun doBusiness() {
    }

    private fun enableCloseButton() {
        dataBinding.webTitleBar.setIvLeft {
            isVisible = true
        }
        dataBinding.webIvClose.isVisible = true
        // Clearing the flag lets onBackPressedSupport handle the back key again.
        showBackDelay = false
    }

    private fun goBackOrClose() {
        // agentWeb stays null until initView builds it, so an earlier call does nothing.
        agentWeb ?: return
        if (agentWeb!!.webCreator.webView.canGoBack()) {
            agentWeb!!.webCreator.webView.goBack()
        } else {
            ActivityUtils.finishActivity(this)
        }
    }

    private fun noOp() {
    }

    override fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        // The status bar is configured with a dark font.
        super.statusBarConfig {
            statusBarDarkFont(true)
        }
    }

    companion object {
        const val WEB_TITLE_KEY = "WEB_TITLE"
        const val WEB_SHOW_BACK_KEY = "WEB_SHOW_BACK"
        const val WEB_URL_KEY = "WEB_URL"
        const val WEB_SHOW_BACK_DELAY_KEY = "WEB_SHOW_BACK_DELAY"
        const val WEB_SHOW_SHARE_KEY = "WEB_SHOW_SHARE"

        /**
         * The title used when the caller passes none.
         */
        const val DEFAULT_TITLE = "常见问题"
        const val PRIVACY_POLICY_TITLE = "《隐私政策》"
        const val USER_AGREEMENT_TITLE = "《用户协议》"
    }
}
