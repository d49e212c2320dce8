/*
 * Wraps Umeng analytics and social login in one object. initUmeng must be called first: it sets
 * the initialized flag that the share, authorization and page-tracking calls check, returning
 * early or false when it is unset. doOauthVerify builds an AuthCallbacks from a DSL lambda and
 * stores it in a Ref shared with an AuthListener, which forwards SDK events and drops the
 * callbacks after any terminal event. The device-info, OAID and app-installed helpers do not check
 * the flag. The remaining methods forward lifecycle events to UMShareAPI or MobclickAgent.
 */
package com.tornebex.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.tornebex.common.app.CommonConfig
import com.tornebex.common.utils.umeng.UMPlatform
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.statistics.common.DeviceConfig
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlin.jvm.internal.Ref
import org.json.JSONObject

object UMConfig {

    /**
     * 是否已初始化
     */
    private var initialized = false

    /**
     * Unlike the direct flag checks elsewhere, this also logs a warning when init has not run.
     */
    private fun isInitialized(): Boolean {
        if (!initialized) {
            LogUtils.w("UMConfig", "Config is not init\uff0cu should call init first!")
        }
        return initialized
    }

    /**
     * 初始化友盟统计
     */
    fun initUmeng(
        appKey: String,
        channel: String,
        pushSecret: String? = null,
        isDebug: Boolean = false,
        canCollectIMEI: Boolean = true,
    ) {
        initialized = true
        UMConfigure.enableImeiCollection(canCollectIMEI)
        UMConfigure.init(Utils.getApp(), appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, pushSecret)
        // 设置页面统计模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        // 打印SDK运行日志
        UMConfigure.setLogEnabled(isDebug)
    }

    /**
     * 设置友盟授权的各平台的key、secret
     * PS: 微信需要设置FileProvider
     */
    fun setPlatformConfig(
        platform: UMPlatform = UMPlatform.WECHAT,
        appId: String,
        appSecret: String,
        provider: String = CommonConfig.getPackageName() + ".utilcode.fileprovider"
    ) {
        if (!isInitialized()) return

        // Only WECHAT and CIRCLE are configured; any other platform passes the init check and then
        // does nothing.
        when (platform) {
            UMPlatform.WECHAT, UMPlatform.CIRCLE -> {
                PlatformConfig.setWeixin(appId, appSecret)
                // With the default argument, provider is the package name followed by
                // ".utilcode.fileprovider".
                PlatformConfig.setWXFileProvider(provider)
            }
            else -> {
            }
        }
    }

    /**
     * 应用是否安装
     */
    fun isAppInstalled(
        platform: UMPlatform = UMPlatform.WECHAT
    ): Boolean {
        return try {
            // A NameNotFoundException is reported as not installed.
            AppUtils.isAppInstalled(platform.packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 是否已授权
     */
    fun isAuthorized(
        activity: Activity,
        platform: UMPlatform = UMPlatform.WECHAT
    ): Boolean {
        // Returns false without the warning that isInitialized would log.
        if (!initialized) return false

        return UMShareAPI.get(activity).isAuthorize(activity, platform.thirdParty)
    }

    /**
     * 授权友盟第三方
     * PS: 微信需要设置setWeixin
     */
    fun doOauthVerify(
        activity: Activity,
        platform: UMPlatform = UMPlatform.WECHAT,
        reverse: Boolean = false,
        onAuthCallback: AuthCallbacks.() -> Unit = {},
    ) {
        if (!isInitialized()) return

        // The Ref is shared with AuthListener, so the listener can null it after the first
        // terminal event and later events invoke nothing.
        val callback = Ref.ObjectRef<AuthCallbacks>()
        // apply runs the caller's DSL block, whose onStart/onComplete/onError/onCancel calls fill
        // in the handler fields.
        callback.element = AuthCallbacks().apply(onAuthCallback)

        // 先删除已有授权，获取用户信息时重新授权
        if (reverse) {
            UMShareAPI.get(activity).deleteOauth(activity, platform.thirdParty, null)
            Thread.sleep(200)
            UMShareAPI.get(activity).setShareConfig(UMShareConfig().apply {
                // Makes getPlatformInfo authorize again instead of reusing a stored authorization.
                isNeedAuthOnGetUserInfo(true)
            })
        }

        // Results arrive asynchronously through AuthListener, not as a return value.
        UMShareAPI.get(activity).getPlatformInfo(activity, platform.thirdParty, AuthListener(callback))
    }

    /**
     * 设备的唯一标识
     */
    fun getDeviceInfo(): String {
        // Slot 0 holds the device id and slot 1 the MAC; if the first call throws, both stay null,
        // and if only the second throws, the device id is kept.
        val info = arrayOfNulls<String>(2)
        // 获取失败时对应值保持为空
        try {
            info[0] = DeviceConfig.getDeviceIdForGeneral(Utils.getApp())
            info[1] = DeviceConfig.getMac(Utils.getApp())
        } catch (e: Exception) {
        }

        // Android's JSONObject.put removes a key whose value is null, so when both lookups fail
        // the result is "{}".
        return JSONObject().apply {
            put("device_id", info[0])
            put("mac", info[1])
        }.toString()
    }

    /**
     * 优先使用已缓存的oaid，否则向友盟获取并缓存
     */
    fun getOaid(block: (String) -> Unit) {
        val oaid = DeviceInfo.getOaid()

        // A blank cached value counts as missing, so the SDK is queried again.
        if (oaid.isNotBlank()) {
            block.invoke(oaid)
            return
        }

        try {
            UMConfigure.getOaid(Utils.getApp()) {
                // A null OAID is cached as "", which is blank, so the next call queries the SDK
                // again.
                DeviceInfo.saveOaid(it ?: "")
                block.invoke(it ?: "")
            }
        } catch (throwable: Throwable) {
            // If the SDK call itself throws, the block receives "" right away and nothing is
            // cached.
            block.invoke("")
        }
    }

    /**
     * This and the following forwarders return silently when initUmeng has not run.
     */
    fun release(context: Context) {
        if (!initialized) return
        UMShareAPI.get(context).release()
    }

    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        if (!initialized) return
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
    }

    fun onSaveInstanceState(context: Context, outState: Bundle) {
        if (!initialized) return
        UMShareAPI.get(context).onSaveInstanceState(outState)
    }

    fun onPageEnd(fragmentTag: String) {
        if (!initialized) return
        MobclickAgent.onPageEnd(fragmentTag)
    }

    fun onPageStart(fragmentTag: String) {
        if (!initialized) return
        MobclickAgent.onPageStart(fragmentTag)
    }

    /**
     * Bridges UMAuthListener events to whatever AuthCallbacks the shared Ref holds; a missing
     * handler or a cleared Ref makes an event a no-op.
     */
    private class AuthListener(
        private var ref: Ref.ObjectRef<AuthCallbacks>
    ) : UMAuthListener {

        override fun onStart(platform: SHARE_MEDIA?) {
            // onStart does not clear the Ref because it is not a terminal event.
            ref.element?.onStart?.invoke(platform)
        }

        override fun onComplete(platform: SHARE_MEDIA?, action: Int, result: MutableMap<String, String>?) {
            ref.element?.onComplete?.invoke(platform, action, result)
            // Complete, error and cancel each clear the Ref, so only the first terminal event
            // reaches the caller.
            ref.element = null
        }

        override fun onError(platform: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
            ref.element?.onError?.invoke(platform, action, throwable)
            ref.element = null
        }

        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            ref.element?.onCancel?.invoke(platform, action)
            ref.element = null
        }

    }

    /**
     * The internal constructor leaves instances to this module; callers fill one only through the
     * receiver lambda of doOauthVerify.
     */
    class AuthCallbacks internal constructor() {

        /**
         * Each handler has a property and a same-named setter function so the DSL can write
         * onStart { ... }; a null handler means the event is ignored.
         */
        var onStart: ((SHARE_MEDIA?) -> Unit)? = null

        fun onStart(onStart: (SHARE_MEDIA?) -> Unit) {
            this.onStart = onStart
        }

        /**
         * The SDK passes a MutableMap, which this handler receives as a read-only Map.
         */
        var onComplete: ((SHARE_MEDIA?, Int, Map<String, String>?) -> Unit)? = null

        fun onComplete(onComplete: (SHARE_MEDIA?, Int, Map<String, String>?) -> Unit) {
            this.onComplete = onComplete
        }

        var onError: ((SHARE_MEDIA?, Int, Throwable?) -> Unit)? = null

        fun onError(onError: (SHARE_MEDIA?, Int, Throwable?) -> Unit) {
            this.onError = onError
        }

        var onCancel: ((SHARE_MEDIA?, Int) -> Unit)? = null

        fun onCancel(onCancel: (SHARE_MEDIA?, Int) -> Unit) {
            this.onCancel = onCancel
        }

    }
}
