package app.config

import com.tornebex.battery.live.data.bean.AppConfigResponse
import com.tornebex.battery.live.utils.AppPreferences

/** The server's app config: kept in memory and persisted through AppPreferences. */
object ConfigStore {

    private var cached: AppConfigResponse? = null
    private var stored = false
    private var cacheSize = -1

    /** Never null: the stored config, or the defaults when none is stored. */
    val config: AppConfigResponse
        get() = cached ?: AppPreferences.getAppConfig().also { cached = it }

    fun setConfig(config: AppConfigResponse) {
        cached = config
        stored = true
        AppPreferences.setAppConfig(config)
    }

    /** True once a parsed config is stored, now or on an earlier launch (it then differs from the defaults). */
    fun hasContent(): Boolean = stored || config != AppConfigResponse()

    /** Nothing in the app enters a ready state, so this stays false. */
    fun isReady(): Boolean = false

    /** The garbage-file count handed from the clean page to the result page. */
    var garbageCount: Int = 0

    /** The drawn cache size in MB for the settings page; negative means none drawn. */
    fun getCacheSize(): Int = cacheSize

    fun setCacheSize(size: Int) {
        cacheSize = size
    }

    /** True when an unlock pattern (at least 4 points) is saved. */
    fun hasUnlockPattern(): Boolean = (AppPreferences.getUnlockPassword()?.size ?: 0) >= 4
}
