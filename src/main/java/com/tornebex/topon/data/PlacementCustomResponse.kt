/*
 * Pairs a placement id with its CustomResponse so TopOn can give that placement its own custom
 * map. It is parcelled as the id followed by the nested CustomResponse layout.
 */
package com.tornebex.topon.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * # Desc: 单个广告位的自定义参数
 */
@Keep
data class PlacementCustomResponse(
    // 广告位ID
    val placementId: String,
    // 该广告位的自定义参数
    val custom: CustomResponse,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlacementCustomResponse> = object : Parcelable.Creator<PlacementCustomResponse> {
            override fun createFromParcel(parcel: Parcel): PlacementCustomResponse {
                // Reads in writeToParcel's order: the id first, then the nested custom, which
                // reads its own flags and entries.
                return PlacementCustomResponse(
                    placementId = parcel.readString()!!,
                    custom = CustomResponse.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<PlacementCustomResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placementId)
        // Delegates to CustomResponse so the nested layout is defined in one place.
        custom.writeToParcel(parcel, flags)
    }
}
