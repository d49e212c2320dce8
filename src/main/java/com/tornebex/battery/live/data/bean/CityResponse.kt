/*
 * Wraps the single string zz as a Parcelable, which writeToParcel and CREATOR round-trip as one
 * string entry.
 */
package com.tornebex.battery.live.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CityResponse(var zz: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(zz)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityResponse> =
            object : Parcelable.Creator<CityResponse> {
                override fun createFromParcel(source: Parcel): CityResponse {
                    // readString returns a nullable value, and the !! throws NullPointerException
                    // if the parcel holds a null string at this position.
                    return CityResponse(source.readString()!!)
                }

                override fun newArray(size: Int): Array<CityResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
