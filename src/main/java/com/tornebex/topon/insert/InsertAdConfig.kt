/*
 * Describes the load settings for one placement (id, load timeout, optional custom parameters,
 * preload flag, local extras and the release-on-destroy flag) and packs them into a Parcel. The
 * reader and writer share a fixed field order. The extras map is stored as a count followed by
 * key/value pairs. Values go through Parcel.writeValue, so each one must be a type that Parcel can
 * marshal.
 */
package com.tornebex.topon.insert

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.tornebex.topon.data.CustomResponse

@Keep
data class InsertAdConfig(
    val placementId: String,
    val loadTimeOut: Long = 0L,
    val custom: CustomResponse? = null,
    // 是否是预加载广告
    val isPreload: Boolean = false,
    // 本地扩展数据
    val localExtra: MutableMap<String, Any?> = mutableMapOf(),
    // 广告页面销毁时是否释放广告
    val isDestroyRelease: Boolean = true,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsertAdConfig> = object : Parcelable.Creator<InsertAdConfig> {
            // The cast at the end is unchecked because keys are collected as nullable strings.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): InsertAdConfig {
                val placementId = parcel.readString()!!
                val loadTimeOut = parcel.readLong()
                val custom = if (parcel.readInt() == 0) null else CustomResponse.CREATOR.createFromParcel(parcel)
                val isPreload = parcel.readInt() != 0
                // The entry count precedes the pairs; a count of 0 yields an empty map.
                val size = parcel.readInt()
                // keys are taken as read, like the parcel holds them
                val localExtra = LinkedHashMap<String?, Any?>(size)
                repeat(size) {
                    // Passing this class's loader lets readValue instantiate Parcelable values
                    // stored in the extras.
                    localExtra[parcel.readString()] = parcel.readValue(InsertAdConfig::class.java.classLoader)
                }
                return InsertAdConfig(
                    placementId = placementId,
                    loadTimeOut = loadTimeOut,
                    custom = custom,
                    isPreload = isPreload,
                    localExtra = localExtra as MutableMap<String, Any?>,
                    isDestroyRelease = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<InsertAdConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placementId)
        parcel.writeLong(loadTimeOut)
        if (custom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            custom.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isPreload) 1 else 0)
        parcel.writeInt(localExtra.size)
        localExtra.forEach { (key, value) ->
            parcel.writeString(key)
            // writeValue tags each value with its type and throws for a type it cannot marshal.
            parcel.writeValue(value)
        }
        parcel.writeInt(if (isDestroyRelease) 1 else 0)
    }
}
