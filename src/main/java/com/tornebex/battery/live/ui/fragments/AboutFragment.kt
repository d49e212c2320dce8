/*
 * Shows the about screen: initView puts the app version into a label, and initEvent wires the
 * title bar's back action and a click on the server label. That click records the privacy-policy
 * event through AgentEvent, then opens the privacy policy page with its title.
 */
package com.tornebex.battery.live.ui.fragments

import android.annotation.SuppressLint
import android.view.View
import click.setOnSingleClickListener
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.FragmentAboutBinding
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.battery.live.utils.AgentEvent
import com.tornebex.common.app.CommonConfig
import com.tornebex.common.ext.setOnBackClickListener
import com.gyf.immersionbar.ImmersionBar
import com.welsalix.databinding.delegate.fragmentViewBinding
import com.welsalix.databinding.page.DataBindingConfig
import web.openWebPage

/**
 * 描述：关于界面
 */
class AboutFragment : BaseFragment() {

    private val dataBinding by fragmentViewBinding<FragmentAboutBinding>()

    override fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        super.statusBarConfig { statusBarDarkFont(true) }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_about)
    }

    override fun doBusiness() {}

    override fun initView(view: View?) {
        // The label reads as V followed by the version name, so a version name of 1.2.0 shows as
        // V1.2.0.
        dataBinding.aboutTvVersion.text = "V${CommonConfig.getVersionName()}"
    }

    @SuppressLint("SetTextI18n")
    override fun initEvent() {
        dataBinding.aboutTitleBar.setOnBackClickListener()

        dataBinding.aboutTvServer.setOnSingleClickListener {
            // Tracking runs before the page opens, so the event is recorded for each click the
            // listener accepts.
            AgentEvent.trackPrivacyPolicy()

            openWebPage(
                url = "http://app.example:8088//html/newprivate",
                title = "《隐私政策》"
            )
        }
    }
}
