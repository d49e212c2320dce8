package com.tornebex.weather.common.config

import com.tornebex.battery.live.AppConfig

object Config {

    fun getChannel(): String = AppConfig.channelName

    fun getUmengKey(): String = AppConfig.analyticsAppKey

    fun getTopOnAppId(): String = "YOUR_TOPON_APP_ID"

    fun getTopOnAppKey(): String = "YOUR_TOPON_APP_KEY"

    /** Events raised outside the main process travel to it under this action. */
    fun getReportBroadcastAction(): String = AppConfig.applicationId + ".action.REPORT_EVENT"
}
