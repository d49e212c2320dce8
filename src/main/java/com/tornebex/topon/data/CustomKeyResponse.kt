/*
 * Parcelable holder for the preset custom key. It is written and read by hand as a single string.
 */
package com.tornebex.topon.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * # Desc: 自定义规则的预设键
 */
@Keep
data class CustomKeyResponse(
    // 渠道标识
    val csToken: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomKeyResponse> = object : Parcelable.Creator<CustomKeyResponse> {
            override fun createFromParcel(parcel: Parcel): CustomKeyResponse {
                // readString()!! throws if the parcel holds a null here. writeToParcel never
                // writes one, because csToken is non-null.
                return CustomKeyResponse(csToken = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CustomKeyResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(csToken)
    }
}
