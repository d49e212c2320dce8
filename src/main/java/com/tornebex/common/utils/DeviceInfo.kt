/*
 * Persists ad counters, two upload flags and the OAID in the "device_info" SharedPreferences. Each
 * delegated property is stored under its own Kotlin name, so renaming a property makes it read its
 * default again.
 */
package com.tornebex.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Report counters, upload flags and the cached OAID, kept across restarts. */
object DeviceInfo {

    /**
     * A getter, so each access looks the preferences up through the application.
     */
    private val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("device_info", Context.MODE_PRIVATE)

    /**
     * Each counter reads 0 until it is first written. It is stored under the key "initCount",
     * "bannerShowCount" and so on.
     */
    var initCount by IntPref()
    var bannerRequestCount by IntPref()
    var bannerShowCount by IntPref()
    var bannerClickCount by IntPref()
    var nativeRequestCount by IntPref()
    var nativeShowCount by IntPref()
    var nativeClickCount by IntPref()
    var insertRequestCount by IntPref()
    var insertShowCount by IntPref()
    var insertClickCount by IntPref()
    var rewardRequestCount by IntPref()
    var rewardShowCount by IntPref()
    var rewardClickCount by IntPref()
    var splashRequestCount by IntPref()
    var splashShowCount by IntPref()
    var splashClickCount by IntPref()

    /**
     * Both flags read true until something sets them to false.
     */
    var isNeedUploadEquip by BooleanPref(true)
    var isNeedUploadWithoutUpId by BooleanPref(true)

    /**
     * Returns "" when no OAID has been saved.
     */
    fun getOaid(): String = prefs.getString("oaid", null) ?: ""

    /**
     * apply writes to disk in the background, but getOaid sees the new value at once.
     */
    fun saveOaid(oaid: String) = prefs.edit().putString("oaid", oaid).apply()

    private class IntPref : ReadWriteProperty<Any, Int> {
        // property.name is the storage key, which ties the stored value to the property's name in
        // code.
        override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getInt(property.name, 0)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) =
            prefs.edit().putInt(property.name, value).apply()
    }

    private class BooleanPref(private val default: Boolean) : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getBoolean(property.name, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) =
            prefs.edit().putBoolean(property.name, value).apply()
    }
}
