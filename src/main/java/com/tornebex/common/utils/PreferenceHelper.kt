/*
 * Reads and writes the "<package>_preferences" file, the same name Android uses for default shared
 * preferences. Objects are stored as Gson JSON text and come back only as raw strings through
 * getString, so callers parse them.
 */
package com.tornebex.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils
import com.welsalix.fly.integration.gson.GsonFactory

/** The app's default SharedPreferences; objects are stored as their JSON text. */
object PreferenceHelper {

    /**
     * Looked up again on each access.
     */
    private val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences(Utils.getApp().packageName + "_preferences", Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putObject(key: String, value: Any?) {
        // A null value removes the key, so getString then returns null rather than the text
        // "null".
        if (value == null) {
            prefs.edit().remove(key).apply()
        } else {
            // For example, a data class with a = 1 is stored as {"a":1}.
            prefs.edit().putString(key, GsonFactory.getGson().toJson(value)).apply()
        }
    }

    /**
     * As with any SharedPreferences read, a key stored with a different type makes this throw
     * ClassCastException.
     */
    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getLong(key: String, default: Long = 0L): Long = prefs.getLong(key, default)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
}
