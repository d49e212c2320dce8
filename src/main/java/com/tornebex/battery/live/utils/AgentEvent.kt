/*
 * Turns screen actions into analytics events, each a fixed integer id paired with a text label
 * that a lambda builds. Every public track method goes through sendEvent. sendEvent drops the
 * event while AppPreferences.isShowPrivacy() is true. Otherwise it reports the event directly in
 * the main process, or sends a broadcast carrying the id and label from any other process.
 * reportEvent appends the foreground state, passes the result to both MobclickAgent and
 * ReportHelper, and logs it.
 */
package com.tornebex.battery.live.utils

import android.content.Intent
import com.tornebex.battery.live.keepalive.ForegroundWatcher
import com.tornebex.weather.common.config.Config
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.umeng.analytics.MobclickAgent

object AgentEvent {

    /**
     * Home and second-page ids run from 10001 to 10011, and each one is used by exactly one track
     * method. reportEvent sends the id as a decimal string, so changing a value changes the event
     * key that both reporting calls receive.
     */
    private const val EVENT_HOME_SHOW = 10001
    private const val EVENT_HOME_CLEAN_NOW = 10002
    private const val EVENT_HOME_LOW_TEMP = 10003
    private const val EVENT_HOME_ACCELERATE = 10004
    private const val EVENT_HOME_TRASH_CLEAN = 10005
    private const val EVENT_HOME_APP_LOCK = 10006
    private const val EVENT_HOME_SIGNAL_BOOST = 10007
    private const val EVENT_HOME_SECURITY_CHECK = 10008
    private const val EVENT_SECOND_PAGE_SHOW = 10009
    private const val EVENT_SECOND_PAGE_BACK = 10010
    private const val EVENT_SECOND_PAGE_EXTRA_CLICK = 10011
    /**
     * Settings ids start at 10100, apart from the home and second-page block.
     */
    private const val EVENT_SETTINGS_SHOW = 10100
    private const val EVENT_SETTINGS_CLEAR_CACHE = 10101
    private const val EVENT_SETTINGS_CLEAR_CACHE_CONFIRM = 10102
    private const val EVENT_SETTINGS_CLEAR_CACHE_CANCEL = 10103
    private const val EVENT_SETTINGS_SERVICE_AGREEMENT = 10104
    private const val EVENT_SETTINGS_PRIVACY_AGREEMENT = 10105
    private const val EVENT_SETTINGS_ABOUT_US = 10106
    private const val EVENT_SETTINGS_PRIVACY_POLICY = 10107

    /**
     * These keys are public so that a receiver of the report broadcast can read the id as an Int
     * and the params as a String under the same names.
     */
    const val EXTRA_EVENT_ID = "EVENT_ID"
    const val EXTRA_EVENT_PARAMS = "EVENT_PARAMS"

    /**
     * 不在 ProcessUtils.isMainProcess() 所判定的进程时，通过广播转交事件；否则直接上报
     */
    private fun sendEvent(eventId: Int, block: () -> String) {
        // This check runs before the lambda, so while it returns true no label is built and
        // nothing is broadcast or reported; the event is dropped, not queued.
        if (AppPreferences.isShowPrivacy()) {
            return
        }
        val params = block.invoke()
        // This chooses the route: a call outside the main process does not report here, but hands
        // the already-built label on by broadcast.
        val isMainProcess = ProcessUtils.isMainProcess()
        if (!isMainProcess) {
            // The action comes from Config, so sender and receiver must agree on it. No foreground
            // state is attached here; reportEvent adds it wherever it runs.
            val intent = Intent(Config.getReportBroadcastAction()).apply {
                putExtra(EXTRA_EVENT_ID, eventId)
                putExtra(EXTRA_EVENT_PARAMS, params)
            }
            Utils.getApp().sendBroadcast(intent)
        } else {
            reportEvent(eventId, params)
        }
    }

    /**************************** 首页事件 ****************************/

    /**
     * 首页展示埋点参数
     */
    fun trackHomeShow() {
        sendEvent(EVENT_HOME_SHOW) {
            "首页展示"
        }
    }

    /**
     * 首页【立即清理】点击埋点
     */
    fun trackHomeCleanNow() {
        sendEvent(EVENT_HOME_CLEAN_NOW) {
            "首页_立即清理点击"
        }
    }

    /**
     * 首页【电池降温】点击埋点
     */
    fun trackHomeLowTemp() {
        sendEvent(EVENT_HOME_LOW_TEMP) {
            "首页_电池降温"
        }
    }

    /**
     * 首页【手机加速】点击埋点
     */
    fun trackHomeAccelerate() {
        sendEvent(EVENT_HOME_ACCELERATE) {
            "首页_手机加速"
        }
    }

    /**
     * 首页【垃圾清理】点击埋点
     */
    fun trackHomeTrashClean() {
        sendEvent(EVENT_HOME_TRASH_CLEAN) {
            "首页_垃圾清理"
        }
    }

    /**
     * 首页【应用锁】点击埋点
     */
    fun trackHomeAppLock() {
        sendEvent(EVENT_HOME_APP_LOCK) {
            "首页_应用锁"
        }
    }

    /**
     * 首页【网络信号增强】点击埋点
     */
    fun trackHomeSignalBoost() {
        sendEvent(EVENT_HOME_SIGNAL_BOOST) {
            "首页_网络信号增强"
        }
    }

    /**
     * 首页【安全检测】点击埋点
     */
    fun trackHomeSecurityCheck() {
        sendEvent(EVENT_HOME_SECURITY_CHECK) {
            "首页_安全检测"
        }
    }

    /**************************** 二级页面事件 ****************************/

    /**
     * 二级页面【功能展示】埋点
     */
    fun trackSecondPageShow(value: String) {
        // The caller's value is appended after an underscore, so value "x" gives a label ending in
        // "_x". Every second page shares this one id and is told apart only by that suffix, and
        // the same holds for the back and extra-click events.
        sendEvent(EVENT_SECOND_PAGE_SHOW) {
            "二级页展示_$value";
        }
    }

    /**
     * 二级页面【功能返回】埋点
     */
    fun trackSecondPageBack(value: String) {
        sendEvent(EVENT_SECOND_PAGE_BACK) {
            "二级页返回_$value";
        }
    }

    /**
     * 二级页面【额外功能】点击埋点
     */
    fun trackSecondPageExtraClick(value: String) {
        sendEvent(EVENT_SECOND_PAGE_EXTRA_CLICK) {
            "二级页_额外功能点击_$value";
        }
    }

    /**************************** 设置页事件 ****************************/

    /**
     * 设置页【页面显示】埋点
     */
    fun trackSettingsShow() {
        sendEvent(EVENT_SETTINGS_SHOW) {
            "设置页展示"
        }
    }

    /**
     * 设置页【清理缓存】埋点
     */
    fun trackClearCache() {
        sendEvent(EVENT_SETTINGS_CLEAR_CACHE) {
            "设置_清理缓存"
        }
    }

    /**
     * 设置页【清理缓存确认】埋点
     */
    fun trackClearCacheConfirm() {
        sendEvent(EVENT_SETTINGS_CLEAR_CACHE_CONFIRM) {
            "设置_清理缓存_确定"
        }
    }

    /**
     * 设置页【清理缓存取消】埋点
     */
    fun trackClearCacheCancel() {
        sendEvent(EVENT_SETTINGS_CLEAR_CACHE_CANCEL) {
            "设置_清理缓存_取消"
        }
    }

    /**
     * 设置页【服务协议】埋点
     */
    fun trackServiceAgreement() {
        sendEvent(EVENT_SETTINGS_SERVICE_AGREEMENT) {
            "设置_服务协议"
        }
    }

    /**
     * 设置页【隐私协议】埋点
     */
    fun trackPrivacyAgreement() {
        sendEvent(EVENT_SETTINGS_PRIVACY_AGREEMENT) {
            "设置_隐私协议"
        }
    }

    /**
     * 设置页【关于我们】埋点
     */
    fun trackAboutUs() {
        sendEvent(EVENT_SETTINGS_ABOUT_US) {
            "设置_关于我们"
        }
    }

    /**
     * 设置页【关于我们】-【隐私政策】埋点
     */
    fun trackPrivacyPolicy() {
        sendEvent(EVENT_SETTINGS_PRIVACY_POLICY) {
            "设置_关于我们_隐私政策"
        }
    }

    /**************************** 公共 ****************************/

    /**
     * 上报事件
     *
     * @param eventId 事件ID
     * @param params 上报自定义参数
     */
    fun reportEvent(eventId: Int, params: String) {
        // The foreground flag is read when reportEvent runs, not when the track method was called.
        // For example, params "P" becomes "P", then "||", then the label and true or false.
        val extra = "$params||是否处于前台：${ForegroundWatcher.isForeground()}"
        // The map holds a single entry keyed by the id. For example, eventId 10009 gives key
        // "key_10009", while MobclickAgent receives "10009" as the event id.
        val map = mapOf("key_${eventId}" to extra)
        // 友盟上报
        MobclickAgent.onEvent(Utils.getApp(), eventId.toString(), map)
        // Every report is logged at error level under the "AgentEvent" tag. ReportHelper then gets
        // the same id string, but with the plain extra text instead of the map.
        LogUtils.eTag("AgentEvent", "event:${eventId}   map:${map}")
        // ReportHelper 上报
        ReportHelper.reportEvent(eventId.toString(), extra)
    }

}
