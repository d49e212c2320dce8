/*
 * Runs the launch screen. If privacy consent is still pending, it shows a consent panel first.
 * After consent, or if consent was given before, it starts the SDKs, requests the app config and
 * shows the ad layout while asking for permissions. The config answer and the permission result
 * arrive separately, and each calls navigateToMainIfReady. The configLoaded and navigated flags
 * make that method move to the main fragment exactly once. Before leaving, it saves the installed
 * non-system packages, provided the stored config has content.
 */
package com.tornebex.battery.live.ui.fragments

import android.Manifest
import android.os.Build
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.config.ConfigStore
import click.setOnSingleClickListener
import com.tornebex.battery.live.R
import com.tornebex.battery.live.data.bean.AppConfigResponse
import com.tornebex.battery.live.data.net.repository.DataRepository
import com.tornebex.battery.live.databinding.FragmentSplashBinding
import com.tornebex.battery.live.databinding.LayoutSplashAdBinding
import com.tornebex.battery.live.databinding.LayoutSplashPrivacyBinding
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.battery.live.utils.AppPreferences
import com.tornebex.battery.live.utils.DialogHelper
import com.tornebex.common.app.CommonConfig
import com.tornebex.common.ext.addChildView
import com.tornebex.common.ext.getResColor
import com.tornebex.common.ext.loadImage
import com.tornebex.common.ext.navigate
import com.tornebex.common.ext.stringCallback
import com.tornebex.common.ext.toResString
import com.tornebex.common.utils.PermissionHelper
import com.tornebex.common.utils.UMConfig
import com.tornebex.topon.TopOn
import com.tornebex.topon.data.CustomKeyResponse
import com.tornebex.topon.data.CustomResponse
import com.tornebex.topon.data.TpConfig
import com.tornebex.weather.common.config.Config
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.LogUtils
import com.welsalix.databinding.delegate.inflateBinding
import com.welsalix.databinding.delegate.fragmentViewBinding
import com.welsalix.databinding.page.DataBindingConfig
import com.welsalix.fly.integration.gson.GsonFactory
import web.openWebPage
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SplashFragment : BaseFragment() {

    /**
     * Exposes splashFl, the container into which either the privacy layout or the ad layout is
     * added as a child.
     */
    private val dataBinding: FragmentSplashBinding by fragmentViewBinding { }

    /**
     * Set to true only in the config request's onResponse callback; navigation waits on it.
     */
    private var configLoaded = false
    /**
     * Set just before navigate so that a second caller returns early instead of navigating twice.
     */
    private var navigated = false

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_splash)
    }

    override fun initView(view: View?) {
        showPrivacy()
    }

    override fun onBackPressed(): Boolean = true

    override fun doBusiness() {}

    /**
     * 显示隐私和广告
     */
    private fun showPrivacy() {
        // Consent was given on an earlier launch, so the panel is skipped and the ad path starts
        // at once.
        if (!AppPreferences.isShowPrivacy()) {
            showAd()
            return
        }

        // When inflation yields null, nothing is added and the agree and disagree buttons never
        // appear.
        R.layout.layout_splash_privacy.inflateBinding<LayoutSplashPrivacyBinding>()?.also { binding ->
            dataBinding.splashFl.addChildView(binding.root)
            val appName = CommonConfig.getAppName()
            SpanUtils.with(binding.splashPrivacyTvWelcome)
                .append("${R.string.splash_privacy_welcome.toResString()}\n")
                .append(appName)
                .create()
            // SpanUtils applies setLeadingMargin and setClickSpan to the segment appended just
            // before them. The margin indents the aim/use paragraph's first line by two text
            // sizes, and the two click spans cover only the privacy-policy and user-agreement
            // titles.
            SpanUtils.with(binding.splashPrivacyTvContent)
                .append("${R.string.splash_privacy_thank.toResString()} $appName APP!\n")
                .append("${R.string.splash_privacy_aim.toResString()}，$appName ${R.string.splash_privacy_use.toResString()}")
                .setLeadingMargin(binding.splashPrivacyTvContent.textSize.toInt() * 2, 0)
                .append(R.string.splash_privacy_privacy.toResString())
                .setClickSpan(PrivacyPolicySpan())
                .append(R.string.splash_privacy_and.toResString())
                .append(R.string.splash_privacy_server.toResString())
                .setClickSpan(UserAgreementSpan())
                .append(R.string.splash_privacy_warning.toResString())
                .create()
            // setOnSingleClickListener is used so that a repeated tap does not start showAd twice.
            binding.splashPrivacyTvAgree.setOnSingleClickListener {
                onPrivacyAgreed()
            }
            binding.splashPrivacyTvDisagree.setOnSingleClickListener {
                unAgreePrivacy()
            }
        }
    }

    /**
     * 点击同意时执行
     */
    private fun onPrivacyAgreed() {
        // The flag is cleared before showAd, so the next launch skips the panel even if this one
        // never reaches the main screen.
        AppPreferences.setShowPrivacy(false)
        showAd()
    }

    /**
     * 点击拒绝时执行
     */
    private fun unAgreePrivacy() {
        // Declining does not end the flow: the dialog's first callback takes the same path as
        // agreeing, and its second opens the exit dialog.
        DialogHelper.privacyPolicyDialog(
            this,
            { onPrivacyAgreed() },
            { DialogHelper.outDialog(this) }
        )
    }

    private fun navigateToMainIfReady() {
        // Reached from both the permission callback and the config callback, in either order.
        // Nothing happens until the config request has been answered, and the flag makes sure only
        // one of the two callers navigates.
        if (!configLoaded || navigated) return
        // Collection runs before the flag is set and before navigating, so it happens once per
        // successful pass.
        collectInstalledApps()
        navigated = true
        navigate(R.id.mainFragment)
    }

    /**
     * 隐私政策点击
     */
    class PrivacyPolicySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            openWebPage(
                "http://app.example:8088//html/newprivate",
                "《隐私政策》"
            )
        }

        /**
         * Only the colour is set and super is not called, so the link text has no default
         * underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = getResColor(R.color.color_1695fe)
        }
    }

    /**
     * 用户协议点击
     */
    class UserAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            openWebPage(
                "http://app.example:8088//html/newserver",
                "《用户协议》"
            )
        }

        /**
         * Same drawing rule as the privacy span: link colour only, no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = getResColor(R.color.color_1695fe)
        }
    }

    /**
     * 显示开屏广告
     */
    private fun showAd() {
        // The SDKs are set up and the config request is sent before the ad layout is inflated, so
        // the request runs alongside the permission prompt.
        initSdks()
        initConfigs()

        R.layout.layout_splash_ad.inflateBinding<LayoutSplashAdBinding>()?.let { binding ->
            dataBinding.splashFl.addChildView(binding.root)
            binding.splashAdIvLogo.loadImage(R.mipmap.ic_launcher)
            // The callback fires whatever the user grants or denies, because onResult ignores all
            // of its arguments.
            requestPermission {
                navigateToMainIfReady()
            }
        }
    }


    private fun initSdks() {
        initUmConfig()
        initTopOn()
    }

    private fun initTopOn() {
        val customResponse = CustomResponse(
            customKeyResponse = CustomKeyResponse(
                csToken = Config.getChannel()
            )
        )
        // isOpenDirectDownload reads whatever ConfigStore holds at this moment. That is before
        // this launch's config request is even sent, since initConfigs runs after initSdks. A
        // stored value of 1 gives true; any other value gives false.
        val tpConfig = TpConfig(
            tpId = Config.getTopOnAppId(),
            tpKey = Config.getTopOnAppKey(),
            logEnabled = false,
            globalCustom = customResponse,
            isOpenDirectDownload = ConfigStore.config.isOpenDirectDownload == 1
        )
        TopOn.init(tpConfig)
    }

    private fun initConfigs() {
        requestAppConfig()
    }

    private fun initUmConfig() {
        UMConfig.initUmeng(
            Config.getUmengKey(),
            Config.getChannel(),
            canCollectIMEI = false
        )
    }

    private fun requestPermission(callback: () -> Unit) {
        // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE are always requested. Only on API 33
        // (TIRAMISU) and above is POST_NOTIFICATIONS added; below that, an empty array is spread
        // in.
        PermissionHelper
            .with(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                *if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.POST_NOTIFICATIONS) else emptyArray(),
            )
            .onResult { _, _, _, _ ->
                callback.invoke()
            }
    }

    /**
     * 请求App配置
     */
    private fun requestAppConfig() {
        DataRepository.getApi()
            .getAppConfig(stringCallback(false) {
                onSuccess { result ->
                    val data = result.data

                    // Stays null when data is null or when Gson throws, and in both cases the
                    // config already in ConfigStore is left unchanged.
                    var response: AppConfigResponse? = null
                    if (data != null) {
                        try {
                            val type: Type = object : TypeToken<AppConfigResponse>() {}.type
                            response = GsonFactory.getGson().fromJson<AppConfigResponse>(data, type)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    response?.let { ConfigStore.setConfig(it) }
                    LogUtils.iTag("devlog", "appConfig:${ConfigStore.config}")
                }
                // Runs after onSuccess on every answer, so a failed request goes on with the
                // config already stored.
                onResponse {
                    configLoaded = true
                    navigateToMainIfReady()
                }
            })
    }

    /**
     * 记录APP应用列表
     */
    private fun collectInstalledApps() {
        // Without stored config content, neither the app list nor the timestamp is written.
        if (!ConfigStore.hasContent()) return

        val appInfos = AppUtils.getAppsInfo()
        val saveApps = LinkedHashMap<String, Boolean>()
        val appsMap = AppPreferences.getAppsMap()
        // The map is rebuilt from scratch each time. Every installed non-system package keeps its
        // earlier Boolean, a new package gets false, and a package that has been uninstalled drops
        // out. Example: stored {a:true, b:false} with installed non-system a and c becomes
        // {a:true, c:false}.
        appInfos.forEach { appInfo ->
            if (!appInfo.isSystem) {
                saveApps[appInfo.packageName] = appsMap?.get(appInfo.packageName) ?: false
            }
        }
        AppPreferences.setAppsMap(saveApps)
        // Records when the list was last saved, in epoch milliseconds.
        AppPreferences.setAppsTime(TimeUtils.getNowMills())
    }
}
