/*
 * Settings screen whose buttons log an AgentEvent and then act. Clear cache shows a stored
 * megabyte figure in a confirm dialog. On agree, after one second it resets that figure and shows
 * a toast. The agreement, privacy and about rows open a web page or navigate to the about screen.
 */
package com.tornebex.battery.live.ui.fragments

import click.setOnSingleClickListener
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.FragmentSettingBinding
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.battery.live.utils.AgentEvent
import com.tornebex.battery.live.utils.DialogHelper
import com.tornebex.common.ext.setOnBackClickListener
import com.tornebex.common.ext.navigate
import com.welsalix.databinding.delegate.fragmentViewBinding
import com.welsalix.databinding.page.DataBindingConfig
import app.config.ConfigStore
import kotlin.random.Random
import web.openWebPage

class SettingFragment : BaseFragment() {
    private val dataBinding: FragmentSettingBinding by fragmentViewBinding { }

    override fun getDataBindingConfig() = DataBindingConfig(R.layout.fragment_setting)

    override fun doBusiness() {
    }

    override fun initEvent() {
        dataBinding.settingTitleBar.setOnBackClickListener { }

        dataBinding.settingClear.setOnSingleClickListener {
            AgentEvent.trackClearCache()

            // 首次清理时生成一个随机的缓存大小
            if (ConfigStore.getCacheSize() < 0) {
                ConfigStore.setCacheSize(Random.nextInt(30, 100))
            }
            // Read once here, so the dialog and the later toast both show the same number even
            // after the reset.
            val cacheSize = ConfigStore.getCacheSize()
            DialogHelper.hintDialog(
                this,
                "清理缓存",
                "确认清理${cacheSize}M缓存吗？",
                agree = {
                    AgentEvent.trackClearCacheConfirm()

                    postDelayed({
                        // Storing -1 makes the next click draw a fresh random size instead of
                        // repeating this one.
                        ConfigStore.setCacheSize(-1)
                        showToast("已成功清理${cacheSize}M")
                    }, 1000)
                },
                cancel = {
                    AgentEvent.trackClearCacheCancel()
                }
            )
        }

        dataBinding.settingServer.setOnSingleClickListener {
            AgentEvent.trackServiceAgreement()
            openWebPage("http://app.example:8088//html/newserver", "《用户协议》")
        }
        dataBinding.settingPrivacy.setOnSingleClickListener {
            AgentEvent.trackPrivacyAgreement()
            openWebPage("http://app.example:8088//html/newprivate", "《隐私政策》")
        }
        dataBinding.settingAbout.setOnSingleClickListener {
            AgentEvent.trackAboutUs()
            navigate(R.id.aboutFragment)
        }
    }

    /**
     * Logged each time the page becomes visible, not only on first creation.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()

        // 页面显示
        AgentEvent.trackSettingsShow()
    }
}
