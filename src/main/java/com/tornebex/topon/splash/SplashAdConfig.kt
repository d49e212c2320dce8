/*
 * Holds the settings for one splash ad load: placement, timeouts, view size, an optional custom
 * response, mediation request info, local extras and two mode flags. It implements Parcelable by
 * hand, so the Parcel constructor and writeToParcel must stay in the same field order.
 */
package com.tornebex.topon.splash

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.anythink.core.api.ATMediationRequestInfo
import com.tornebex.topon.data.CustomResponse

@Keep
data class SplashAdConfig(
    val placementId: String,
    val loadTimeOut: Long = 5000,
    val adViewWidth: Int = 0,
    val adViewHeight: Int = 0,
    val showTimeOut: Long = 5500,
    val custom: CustomResponse? = null,
    val atRequestInfo: ATMediationRequestInfo? = null,
    val localExtra: Map<String, Any?> = mutableMapOf(),
    /**
     * 当前广告是否为预加载模式
     */
    val isPreload: Boolean = false,
    /**
     * 当前广告加载时是否忽略控件的可见状态
     */
    val isLoadIgnoreVisible: Boolean = false,
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and any change to one side
     * must be mirrored in the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else CustomResponse.CREATOR.createFromParcel(parcel),
        parcel.readValue(SplashAdConfig::class.java.classLoader) as ATMediationRequestInfo?,
        mutableMapOf<String, Any>().apply {
            // The extras are read back as a count followed by that many key/value pairs. For
            // example, a count of 2 leads to two readString/readValue rounds.
            repeat(parcel.readInt()) {
                put(parcel.readString()!!, parcel.readValue(SplashAdConfig::class.java.classLoader))
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placementId)
        parcel.writeLong(loadTimeOut)
        parcel.writeInt(adViewWidth)
        parcel.writeInt(adViewHeight)
        parcel.writeLong(showTimeOut)
        parcel.apply {
            // A 1 or 0 marker comes before custom so that the reader knows whether to call
            // CustomResponse.CREATOR. A null custom writes only the 0.
            custom?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
        }
        parcel.writeValue(atRequestInfo)
        parcel.apply {
            writeInt(localExtra.size)
            localExtra.forEach { (key, value) ->
                writeString(key)
                // Values go through writeValue, which throws for types that Parcel does not
                // support.
                writeValue(value)
            }
        }
        parcel.apply {
            // Both flags are stored as ints, and the reader treats any nonzero value as true.
            writeInt(if (isPreload) 1 else 0)
            writeInt(if (isLoadIgnoreVisible) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SplashAdConfig> {
        override fun createFromParcel(parcel: Parcel): SplashAdConfig {
            return SplashAdConfig(parcel)
        }

        override fun newArray(size: Int): Array<SplashAdConfig?> {
            return arrayOfNulls(size)
        }
    }
}
