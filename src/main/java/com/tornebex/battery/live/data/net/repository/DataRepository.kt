/*
 * Fetches the app config with a FlyHttp GET to a fixed URL; the response reaches the caller only
 * through the Callback, as a String.
 */
package com.tornebex.battery.live.data.net.repository

import com.welsalix.fly.http.FlyHttp
import com.welsalix.fly.http.callback.Callback

object DataRepository {

    private const val APP_CONFIG_URL = "http://app.example:8088/app/config"

    private val api = Api()

    fun getApi(): Api = api

    class Api {

        /**
         * 请求App配置
         */
        fun getAppConfig(callback: Callback<String>) {
            FlyHttp.get(APP_CONFIG_URL).build().execute(callback)
        }
    }
}
