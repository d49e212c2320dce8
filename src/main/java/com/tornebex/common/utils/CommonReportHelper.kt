/*
 * Sends ad and lifecycle reports and a one-time device identifier upload as FlyHttp requests,
 * passing each server ResultResponse to the caller's onResult. reportAction first bumps the
 * matching DeviceInfo counter and sends the action with its new value, while reportEvent sends an
 * action with an ext string and touches no counter. uploadEquip checks DeviceInfo flags and a
 * stored UP_ID, asks UMConfig for the OAID and hands off to start, which posts the identifiers and
 * clears the flags on success. The private canUpload flag is shared by uploadEquip and start so
 * that a new upload waits while one is in flight.
 */
package com.tornebex.common.utils

import com.tornebex.common.app.CommonApp
import com.tornebex.common.app.CommonConfig
import com.tornebex.common.data.bean.ResultResponse
import com.tornebex.common.ext.stringCallback
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.welsalix.fly.http.FlyHttp

object CommonReportHelper {

    // initialization
    const val ACTION_INIT = "init"

    // reward ads related
    const val ACTION_REWARD_REQUEST = "reward_request"
    const val ACTION_REWARD_SHOW = "reward_show"
    const val ACTION_REWARD_CLICK = "reward_click"

    // splash ads related
    const val ACTION_SPLASH_REQUEST = "splash_request"
    const val ACTION_SPLASH_SHOW = "splash_show"
    const val ACTION_SPLASH_CLICK = "splash_click"

    // interstitial ads related
    const val ACTION_INSERT_REQUEST = "insert_request"
    const val ACTION_INSERT_SHOW = "insert_show"
    const val ACTION_INSERT_CLICK = "insert_click"

    // native ads related
    const val ACTION_NATIVE_REQUEST = "native_request"
    const val ACTION_NATIVE_SHOW = "native_show"
    const val ACTION_NATIVE_CLICK = "native_click"

    // banner ads related
    const val ACTION_BANNER_REQUEST = "banner_request"
    const val ACTION_BANNER_SHOW = "banner_show"
    const val ACTION_BANNER_CLICK = "banner_click"

    /**
     * uploadEquip sets this to false once an upload begins, and start sets it back to true when
     * any response arrives, success or not; while it is false, uploadEquip re-posts itself every 2
     * seconds.
     */
    private var canUpload = true

    /**
     * action reporting
     */
    fun reportAction(
        url: String,
        action: String,
        isPrintEnable: Boolean = false,
        onResult: (ResultResponse) -> Unit,
    ) {
        // increments the stored counter of the action and reports its new value
        val count = when (action) {
            // Init is not incremented here; the current DeviceInfo.initCount is sent as it is.
            ACTION_INIT -> DeviceInfo.initCount

            ACTION_BANNER_REQUEST -> {
                // Example: with bannerRequestCount at 4, this stores 5 and the request carries
                // number=5.
                DeviceInfo.bannerRequestCount += 1
                DeviceInfo.bannerRequestCount
            }
            ACTION_BANNER_SHOW -> {
                DeviceInfo.bannerShowCount += 1
                DeviceInfo.bannerShowCount
            }
            ACTION_BANNER_CLICK -> {
                DeviceInfo.bannerClickCount += 1
                DeviceInfo.bannerClickCount
            }

            ACTION_NATIVE_REQUEST -> {
                DeviceInfo.nativeRequestCount += 1
                DeviceInfo.nativeRequestCount
            }
            ACTION_NATIVE_SHOW -> {
                DeviceInfo.nativeShowCount += 1
                DeviceInfo.nativeShowCount
            }
            ACTION_NATIVE_CLICK -> {
                DeviceInfo.nativeClickCount += 1
                DeviceInfo.nativeClickCount
            }

            ACTION_INSERT_REQUEST -> {
                DeviceInfo.insertRequestCount += 1
                DeviceInfo.insertRequestCount
            }
            ACTION_INSERT_SHOW -> {
                DeviceInfo.insertShowCount += 1
                DeviceInfo.insertShowCount
            }
            ACTION_INSERT_CLICK -> {
                DeviceInfo.insertClickCount += 1
                DeviceInfo.insertClickCount
            }

            ACTION_REWARD_REQUEST -> {
                DeviceInfo.rewardRequestCount += 1
                DeviceInfo.rewardRequestCount
            }
            ACTION_REWARD_SHOW -> {
                DeviceInfo.rewardShowCount += 1
                DeviceInfo.rewardShowCount
            }
            ACTION_REWARD_CLICK -> {
                DeviceInfo.rewardClickCount += 1
                DeviceInfo.rewardClickCount
            }

            ACTION_SPLASH_REQUEST -> {
                DeviceInfo.splashRequestCount += 1
                DeviceInfo.splashRequestCount
            }
            ACTION_SPLASH_SHOW -> {
                DeviceInfo.splashShowCount += 1
                DeviceInfo.splashShowCount
            }
            ACTION_SPLASH_CLICK -> {
                DeviceInfo.splashClickCount += 1
                DeviceInfo.splashClickCount
            }

            else -> 0
        }

        // An action that matches none of the constants reaches here with count 0 and changes no
        // counter; this log line is written on every call, whatever isPrintEnable is.
        LogUtils.eTag("ReportAction", "action:${action}   number:${count}")

        // Retries are off, so a failed request is not sent again; onResult is invoked only from
        // onResponse.
        FlyHttp.get(url)
            .params("action", action)
            .params("number", count.toString())
            .retryCount(0)
            .setPrintEnable(isPrintEnable)
            .build()
            .execute(stringCallback(false) {
                onResponse { resResponse ->
                    onResult.invoke(resResponse)
                }
            })
    }

    fun reportEvent(
        url: String,
        action: String,
        ext: String,
        isPrintEnable: Boolean = false,
        onResult: (ResultResponse) -> Unit
    ) {
        // The ext value is passed through as a query parameter unchanged.
        FlyHttp.get(url)
            .params("action", action)
            .params("ext", ext)
            .retryCount(0)
            .setPrintEnable(isPrintEnable)
            .build()
            .execute(stringCallback(false) {
                onResponse { resResponse ->
                    onResult.invoke(resResponse)
                }
            })
    }

    fun uploadEquip(
        url: String,
        isPrintEnable: Boolean = false,
        onResult: (ResultResponse) -> Unit = {}
    ) {
        // Once a successful upload has cleared isNeedUploadEquip, every later call gets a 200
        // response built locally, with no network call.
        if (!DeviceInfo.isNeedUploadEquip) {
            onResult.invoke(ResultResponse(200))
            return
        }

        val data = SPUtils.getInstance("anythink_sdk")
        // A missing UP_ID becomes an empty string, which fails the isNotBlank check below.
        val upId = data.getString("UP_ID") ?: ""

        // The upload goes ahead when an UP_ID exists or when DeviceInfo allows uploading without
        // one; otherwise the caller gets a locally built 200.
        if (DeviceInfo.isNeedUploadWithoutUpId || upId.isNotBlank()) {
            if (!canUpload) {
                // If an upload is in progress, wait for 2 seconds and try again
                CommonApp.mainHandler.postDelayed({
                    // The retry reuses the same arguments and repeats every 2000 ms on the main
                    // handler until canUpload is true again.
                    uploadEquip(url, isPrintEnable, onResult)
                }, 2000)
                return
            }

            UMConfig.getOaid { oaId ->
                start(url, upId, isPrintEnable, onResult, oaId)
            }

            canUpload = false
        } else {
            onResult.invoke(ResultResponse(200))
        }
    }

    private fun start(
        url: String,
        upId: String,
        isPrintEnable: Boolean,
        onResult: (ResultResponse) -> Unit,
        oaId: String
    ) {
        // The Android ID, IMEI and OAID are each sent twice, under upper-case and lower-case keys,
        // together with the MAC and upid.
        FlyHttp.post(url)
            .params("ANDROIDID", CommonConfig.androidId)
            .params("IMEI", DeviceIds.imei)
            .params("OAID", oaId)
            .params("androidid", CommonConfig.androidId)
            .params("imei", DeviceIds.imei)
            .params("oaid", oaId)
            .params("mac", CommonConfig.mac)
            .params("upid", upId)
            .retryCount(0)
            .setPrintEnable(isPrintEnable)
            .build()
            .execute(stringCallback(false) {
                onResponse { resResponse ->
                    canUpload = true

                    // On failure both DeviceInfo flags stay as they were, so the next uploadEquip
                    // call tries again.
                    if (!resResponse.isSuccess()) {
                        onResult.invoke(resResponse)
                        return@onResponse
                    }

                    DeviceInfo.isNeedUploadEquip = false

                    // A success with a non-blank UP_ID also disables uploads without one; a
                    // success with a blank UP_ID leaves that flag unchanged.
                    if (upId.isNotBlank()) {
                        DeviceInfo.isNeedUploadWithoutUpId = false
                    }
                    onResult.invoke(resResponse)
                }
            })
    }
}
