/*
 * Custom parameters for the ad SDK: an optional preset-key object and an optional free-form map.
 * It travels as a Parcelable with a hand-written layout, and TopOn turns it into the SDK's custom
 * map.
 */
package com.tornebex.topon.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * # Desc: 自定义参数，转成 TopOn 的 custom map
 */
@Keep
data class CustomResponse(
    // 预设键
    val customKeyResponse: CustomKeyResponse? = null,
    // 其余自定义键值
    val customMap: Map<String, Any>? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomResponse> = object : Parcelable.Creator<CustomResponse> {
            override fun createFromParcel(parcel: Parcel): CustomResponse {
                // Read in the order writeToParcel writes: a 0/1 flag before each nullable field.
                return CustomResponse(
                    customKeyResponse = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The nested object reads straight on from the same parcel, right after
                        // its flag.
                        CustomKeyResponse.CREATOR.createFromParcel(parcel)
                    },
                    customMap = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // A map written empty comes back as an empty map, not as null, because its
                        // flag was 1.
                        val size = parcel.readInt()
                        LinkedHashMap<String, Any>(size).apply {
                            repeat(size) {
                                // readValue needs a class loader to rebuild the values.
                                // LinkedHashMap keeps entries in the order they were written. The
                                // !! throws only if a null value was written, which the
                                // Map<String, Any> type excludes.
                                put(parcel.readString()!!, parcel.readValue(CustomResponse::class.java.classLoader)!!)
                            }
                        }
                    },
                )
            }

            override fun newArray(size: Int): Array<CustomResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, no key object plus the map {"a" to 1} writes 0, then 1, 1, "a", 1.
        if (customKeyResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customKeyResponse.writeToParcel(parcel, flags)
        }
        if (customMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(customMap.size)
            customMap.forEach { (key, value) ->
                parcel.writeString(key)
                // writeValue handles only types that Parcel knows how to write, and throws for any
                // other value type.
                parcel.writeValue(value)
            }
        }
    }
}
