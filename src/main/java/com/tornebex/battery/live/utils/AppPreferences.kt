/*
 * Keeps the app's persisted settings and throttling state in PreferenceHelper under fixed keys.
 * Objects such as the app config, city, unlock codes, app map and starter codes are written with
 * putObject and read back by parsing the stored string with GsonFactory's Gson and a TypeToken
 * subclass; a parse failure is logged and becomes null or a default. The tip and scene checks pair
 * a stored timestamp with a stored count and compare them against limits in ConfigStore.config.
 * The widget checks ask the platform AppWidgetManager and WidgetHelper, and they keep their own
 * counter and flag.
 */
package com.tornebex.battery.live.utils

import android.appwidget.AppWidgetManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.tornebex.battery.live.data.bean.AppConfigResponse
import com.tornebex.battery.live.data.bean.CityResponse
import com.tornebex.battery.live.keepalive.BatteryWatch
import com.tornebex.battery.live.keepalive.service.MyLiveWallpaperService
import com.tornebex.battery.live.keepalive.widgets.WidgetHelper
import com.tornebex.common.app.CommonConfig
import com.tornebex.common.utils.PreferenceHelper
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.welsalix.fly.integration.gson.GsonFactory
import app.config.ConfigStore

object AppPreferences {

    /**
     * Each value lives under one of these key strings, so renaming a key leaves the value already
     * saved under the old name unread.
     */
    private const val KEY_STARTER_CODE = "STARTER_CODE"
    private const val KEY_ADD_WIDGET_WHEN_DELETE = "ADD_WIDGET_WHEN_DELETE"
    private const val KEY_ADD_WIDGET_GUIDE_COUNT = "ADD_WIDGET_GUIDE_COUNT"

    private const val KEY_BATTERY_LEVEL20_COUNT = "BATTERY_LEVEL20_COUNT"
    private const val KEY_BATTERY_LEVEL40_COUNT = "BATTERY_LEVEL40_COUNT"
    private const val KEY_TIMING_SCENE_COUNT = "TIMING_SCENE_COUNT"

    private const val KEY_BATTERY_LEVEL20_TIME = "BATTERY_LEVEL20_TIME"
    private const val KEY_BATTERY_LEVEL40_TIME = "BATTERY_LEVEL40_TIME"
    private const val KEY_TIMING_SCENE_TIME = "TIMING_SCENE_TIME"
    private const val KEY_DAILY_TIPS_MORNING_TIME = "DAILY_TIPS_MORNING_TIME"
    private const val KEY_DAILY_TIPS_NOON_TIME = "DAILY_TIPS_NOON_TIME"
    private const val KEY_DAILY_TIPS_NIGHT_TIME = "DAILY_TIPS_NIGHT_TIME"

    private const val KEY_APP_CONFIG = "APP_CONFIG"
    private const val KEY_CITY_RESPONSE = "CITY_RESPONSE"

    private const val KEY_SHOW_PRIVACY = "IS_SHOW_PRIVACY"
    private const val KEY_APPS_MAPS = "GET_APPS_MAPS"
    private const val KEY_APPS_TIME = "GET_APPS_TIME"
    private const val KEY_UNLOCK_PASSWORD = "UNLOCK_PASSWORD"


    fun getAppConfig(): AppConfigResponse {
        val json = PreferenceHelper.getString(KEY_APP_CONFIG)
        // A missing key or an unparsable string both fall back to a default-constructed
        // AppConfigResponse, so this getter never returns null.
        val appConfig: AppConfigResponse? = if (json == null) null else try {
            GsonFactory.getGson().fromJson(
                json,
                AppConfigType().type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return appConfig ?: AppConfigResponse()
    }

    fun setAppConfig(value: AppConfigResponse) {
        PreferenceHelper.putObject(KEY_APP_CONFIG, value)
    }

    /**
     * Subclassing TypeToken keeps the generic type argument available at runtime, which fromJson
     * needs in order to rebuild the right type; the other TypeToken classes here exist for the
     * same reason.
     */
    class AppConfigType : TypeToken<AppConfigResponse>()


    fun isShowPrivacy(): Boolean {
        /**
         * Defaults to true until setShowPrivacy has stored a value.
         */
        return PreferenceHelper.getBoolean(KEY_SHOW_PRIVACY, true)
    }

    fun setShowPrivacy(isShow: Boolean) {
        PreferenceHelper.putBoolean(KEY_SHOW_PRIVACY, isShow)
    }

    fun getUnlockPassword(): List<Int>? {
        // Null is returned both when nothing is stored and when the stored string fails to parse,
        // so a caller cannot tell the two cases apart.
        val json = PreferenceHelper.getString(KEY_UNLOCK_PASSWORD) ?: return null
        return try {
            GsonFactory.getGson().fromJson(
                json,
                UnlockPasswordType().type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun setUnlockPassword(codes: List<Int>?) {
        PreferenceHelper.putObject(KEY_UNLOCK_PASSWORD, codes)
    }

    class UnlockPasswordType : TypeToken<List<Int>>()

    fun getAppsMap(): MutableMap<String, Boolean>? {
        val json = PreferenceHelper.getString(KEY_APPS_MAPS) ?: return null
        return try {
            GsonFactory.getGson().fromJson(
                json,
                AppsMapType().type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun setAppsMap(response: Map<String, Boolean>?) {
        PreferenceHelper.putObject(KEY_APPS_MAPS, response)
    }

    class AppsMapType : TypeToken<Map<String, Boolean>>()

    fun getAppsTime(): Long {
        /**
         * -1 is returned when no time has been stored yet.
         */
        return PreferenceHelper.getLong(KEY_APPS_TIME, -1)
    }

    fun setAppsTime(time: Long) {
        PreferenceHelper.putLong(KEY_APPS_TIME, time)
    }

    /**
     * 获取城市地址
     */
    fun getCityResponse(): CityResponse? {
        val json = PreferenceHelper.getString(KEY_CITY_RESPONSE) ?: return null
        return try {
            GsonFactory.getGson().fromJson(
                json,
                CityResponseType().type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 设置城市地址
     */
    fun setCityResponse(response: CityResponse?) {
        PreferenceHelper.putObject(KEY_CITY_RESPONSE, response)
    }

    class CityResponseType : TypeToken<CityResponse?>()

    fun recordTimingScene(isTimingSceneNoneStyle: Boolean) {
        /**
         * None-style scenes are never counted, so they do not use up the daily allowance.
         */
        if (isTimingSceneNoneStyle) return

        /**
         * When isToday rejects the stored time, the window restarts with the time set to now and the
         * count set to 1. Otherwise the count grows only while it is below the configured
         * timingSceneCount, and at the cap nothing is written.
         */
        if (!TimeUtils.isToday(getTimingSceneTime())) {
            setTimingSceneTime(System.currentTimeMillis())
            setTimingSceneCount(1)
        } else {
            val count = getTimingSceneCount()
            // For example, with timingSceneCount 3, a stored count of 2 becomes 3 and the time is
            // refreshed; at 3 the next call writes nothing.
            if (ConfigStore.config.timingSceneCount > count) {
                setTimingSceneTime(System.currentTimeMillis())
                setTimingSceneCount(getTimingSceneCount() + 1)
            }
        }
    }

    /**
     * Only reads state. The time and count advance through recordTimingScene, so a caller that
     * shows the scene must record it for the limits to take effect. A true result needs at least
     * timingSceneTime hours since the recorded time, and then either that time is on an earlier
     * day or today's count is below timingSceneCount.
     */
    fun shouldShowTimingScene(): Boolean {
        val time = getTimingSceneTime()
        // The span is counted in hours because the unit is TimeConstants.HOUR (3,600,000 ms). For
        // example, stamps 7,200,000 ms apart give 2.
        val hours = TimeUtils.getTimeSpan(System.currentTimeMillis(), time, TimeConstants.HOUR)
        if (hours >= ConfigStore.config.timingSceneTime) {
            // A recorded time from an earlier day means no scene has been counted today, so the
            // count is not checked.
            if (!TimeUtils.isToday(time)) {
                return true
            } else {
                val count = getTimingSceneCount()
                if (ConfigStore.config.timingSceneCount > count) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The count and time are kept under separate keys, and recordTimingScene writes both in each
     * of its writing branches.
     */
    private fun getTimingSceneCount(): Int {
        return PreferenceHelper.getInt(KEY_TIMING_SCENE_COUNT)
    }

    private fun setTimingSceneCount(value: Int) {
        PreferenceHelper.putInt(KEY_TIMING_SCENE_COUNT, value)
    }

    private fun getTimingSceneTime(): Long {
        return PreferenceHelper.getLong(KEY_TIMING_SCENE_TIME)
    }

    private fun setTimingSceneTime(value: Long) {
        PreferenceHelper.putLong(KEY_TIMING_SCENE_TIME, value)
    }

    private fun getBatteryLevel20Count(): Int {
        return PreferenceHelper.getInt(KEY_BATTERY_LEVEL20_COUNT)
    }

    private fun setBatteryLevel20Count(value: Int) {
        PreferenceHelper.putInt(KEY_BATTERY_LEVEL20_COUNT, value)
    }

    private fun getBatteryLevel20Time(): Long {
        return PreferenceHelper.getLong(KEY_BATTERY_LEVEL20_TIME)
    }

    private fun setBatteryLevel20Time(value: Long) {
        PreferenceHelper.putLong(KEY_BATTERY_LEVEL20_TIME, value)
    }

    /**
     * Unlike shouldShowTimingScene, this check records itself: every true result stamps the
     * current time and either restarts the count at 1 or increments it, so calling it counts as
     * showing the tip. A level of exactly 20 returns false at once.
     */
    fun shouldShowBatteryLevel20Tip(): Boolean {
        if (BatteryWatch.getBatteryLevel() >= 20) return false

        val originTime = getBatteryLevel20Time()
        val hours = TimeUtils.getTimeSpan(System.currentTimeMillis(), originTime, TimeConstants.HOUR)
        // For example, with batteryLevel20Time 2, a last tip at 23:00 and a check at 02:00 the
        // next day, the span is 3 hours and the stamp is not today, so the count restarts at 1 and
        // the result is true.
        if (hours >= ConfigStore.config.batteryLevel20Time) {
            if (!TimeUtils.isToday(originTime)) {
                setBatteryLevel20Time(System.currentTimeMillis())
                setBatteryLevel20Count(1)
                return true
            } else {
                val count = getBatteryLevel20Count()
                if (ConfigStore.config.batteryLevel20Count > count) {
                    setBatteryLevel20Time(System.currentTimeMillis())
                    setBatteryLevel20Count(getBatteryLevel20Count() + 1)
                    return true
                }
            }
        }
        return false
    }

    private fun getBatteryLevel40Count(): Int {
        return PreferenceHelper.getInt(KEY_BATTERY_LEVEL40_COUNT)
    }

    private fun setBatteryLevel40Count(value: Int) {
        PreferenceHelper.putInt(KEY_BATTERY_LEVEL40_COUNT, value)
    }

    private fun getBatteryLevel40Time(): Long {
        return PreferenceHelper.getLong(KEY_BATTERY_LEVEL40_TIME)
    }

    private fun setBatteryLevel40Time(value: Long) {
        PreferenceHelper.putLong(KEY_BATTERY_LEVEL40_TIME, value)
    }

    /**
     * Uses the same scheme as shouldShowBatteryLevel40Tip's 20 counterpart, with its own keys and
     * the 40 limits from ConfigStore. A level below 20 also passes the level check here, so both
     * battery checks can return true for the same level.
     */
    fun shouldShowBatteryLevel40Tip(): Boolean {
        if (BatteryWatch.getBatteryLevel() >= 40) return false

        val originTime = getBatteryLevel40Time()
        val hours = TimeUtils.getTimeSpan(System.currentTimeMillis(), originTime, TimeConstants.HOUR)
        if (hours >= ConfigStore.config.batteryLevel40Time) {
            if (!TimeUtils.isToday(originTime)) {
                setBatteryLevel40Time(System.currentTimeMillis())
                setBatteryLevel40Count(1)
                return true
            } else {
                val count = getBatteryLevel40Count()
                if (ConfigStore.config.batteryLevel40Count > count) {
                    setBatteryLevel40Time(System.currentTimeMillis())
                    setBatteryLevel40Count(getBatteryLevel40Count() + 1)
                    return true
                }
            }
        }
        return false
    }

    /**
     * A true result stores the current time, and later calls return false while isToday accepts that
     * time. The range 7..9 is inclusive, so it covers 07:00 to 09:59 local time.
     */
    fun shouldShowMorningTip(): Boolean {
        val originTime = PreferenceHelper.getLong(KEY_DAILY_TIPS_MORNING_TIME)
        if (TimeUtils.isToday(originTime)) return false

        val currentTime = System.currentTimeMillis()
        val hour = CalendarUtils.getHourOfDay(currentTime)
        // The hour comes from CalendarUtils in the device's default time zone.
        if (hour in 7..9) {
            PreferenceHelper.putLong(KEY_DAILY_TIPS_MORNING_TIME, System.currentTimeMillis())
            return true
        }
        return false
    }

    /**
     * Uses the same once-a-day pattern as shouldShowMorningTip, with a window of 11:00 to 13:59
     * and its own key.
     */
    fun shouldShowNoonTip(): Boolean {
        val originTime = PreferenceHelper.getLong(KEY_DAILY_TIPS_NOON_TIME)
        if (TimeUtils.isToday(originTime)) return false

        val currentTime = System.currentTimeMillis()
        val hour = CalendarUtils.getHourOfDay(currentTime)
        if (hour in 11..13) {
            PreferenceHelper.putLong(KEY_DAILY_TIPS_NOON_TIME, System.currentTimeMillis())
            return true
        }
        return false
    }

    /**
     * Uses the same once-a-day pattern as shouldShowMorningTip, with a window of 19:00 to 21:59
     * and its own key.
     */
    fun shouldShowNightTip(): Boolean {
        val originTime = PreferenceHelper.getLong(KEY_DAILY_TIPS_NIGHT_TIME)
        if (TimeUtils.isToday(originTime)) return false

        val currentTime = System.currentTimeMillis()
        val hour = CalendarUtils.getHourOfDay(currentTime)
        if (hour in 19..21) {
            PreferenceHelper.putLong(KEY_DAILY_TIPS_NIGHT_TIME, System.currentTimeMillis())
            return true
        }
        return false
    }

    /**
     * Below API 24 (N) this is always false. On later versions the guide is allowed only when the
     * app's wallpaper service is not the current wallpaper and no widget is active.
     */
    fun canShowLiveWallpaperGuide(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            false
        } else {
            val liveWallpaperActivated = MyLiveWallpaperService.isCurrentWallpaper(
                Utils.getApp(), CommonConfig.getWallpaperService()
            )
            !liveWallpaperActivated && !WidgetHelper.hasActiveWidgets()
        }
    }

    fun canRequestPinWidget(): Boolean {
        // isRequestPinAppWidgetSupported exists only from API 26 (O), so on older versions the
        // manager stays null and the method returns false.
        val manager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.getSystemService(Utils.getApp(), AppWidgetManager::class.java)
        } else null

        val isSupported = manager != null && manager.isRequestPinAppWidgetSupported
        if (!isSupported) return false

        if (WidgetHelper.hasActiveWidgets()) return false

        // A pending flag from setAddWidgetWhenDelete allows one request and is then cleared; in
        // that case the guide counter is not touched.
        if (isAddWidgetWhenDelete()) {
            setAddWidgetWhenDelete(false)
            return true
        }

        // The stored counter defaults to -1, so the first call yields 0. Successive calls give 0,
        // 1, 2, 3 and return true, false, true, false, which allows the request on every second
        // call.
        val count = PreferenceHelper.getInt(KEY_ADD_WIDGET_GUIDE_COUNT, -1) + 1
        PreferenceHelper.putInt(KEY_ADD_WIDGET_GUIDE_COUNT, count)
        return count == 0 || count % 2 == 0
    }

    fun setAddWidgetWhenDelete(addWidgetWhenDelete: Boolean) {
        PreferenceHelper.putBoolean(KEY_ADD_WIDGET_WHEN_DELETE, addWidgetWhenDelete)
    }

    fun isAddWidgetWhenDelete(): Boolean {
        return PreferenceHelper.getBoolean(KEY_ADD_WIDGET_WHEN_DELETE, false)
    }

    /**
     * Returns true without storing anything for a null or blank code. It also returns true when
     * the code is new and gets added, and false when the code is already present. Before adding, a
     * list with more than 200 entries is cleared entirely: a list of 200 grows to 201, while a
     * list of 201 becomes a list of 1. The list therefore never holds more than 201 entries.
     */
    fun addStarterCode(starterCode: String?): Boolean {
        val starterCodeList = getStarterCode()
        if (starterCode.isNullOrBlank()) return true

        if (!starterCodeList.contains(starterCode)) {
            if (starterCodeList.size > 200) starterCodeList.clear()
            starterCodeList.add(starterCode)
            setStarterCode(starterCodeList)
            return true
        }
        return false
    }

    private fun setStarterCode(starterCode: List<String>) {
        PreferenceHelper.putObject(KEY_STARTER_CODE, starterCode)
    }

    /**
     * Missing or unparsable data yields a new empty list, so addStarterCode always has a list it
     * can add to.
     */
    private fun getStarterCode(): MutableList<String> {
        val json = PreferenceHelper.getString(KEY_STARTER_CODE)
        val list: MutableList<String>? = if (json == null) null else try {
            GsonFactory.getGson().fromJson(
                json,
                StarterCodeType().type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return list ?: mutableListOf()
    }

    class StarterCodeType : TypeToken<MutableList<String>>()

}
