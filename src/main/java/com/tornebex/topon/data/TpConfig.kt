/*
 * Holds the ad provider's settings (developer id and key, log switch, global and per-placement
 * custom parameters, direct-download switch) and flattens them into an Android Parcel so they can
 * be passed between components. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in the same order. Each nullable part starts with a 0/1 presence marker, and the list also
 * carries its size before its items.
 */
package com.tornebex.topon.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * # Desc: 广告商配置
 */
@Keep
data class TpConfig(
    // TopOn 开发者ID
    val tpId: String,

    // TopOn 开发者KEY
    val tpKey: String,
    // 是否开启 Log 输出
    val logEnabled: Boolean = false,

    // 全局自定义参数
    val globalCustom: CustomResponse? = null,
    // 每个广告的自定义配置参数
    val placementCustoms: List<PlacementCustomResponse>? = null,
    // 强制开启直接下载功能
    val isOpenDirectDownload: Boolean = true,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TpConfig> = object : Parcelable.Creator<TpConfig> {
            override fun createFromParcel(parcel: Parcel): TpConfig {
                // Reads mirror the write order exactly; changing one side alone shifts every later
                // field.
                return TpConfig(
                    tpId = parcel.readString()!!,
                    tpKey = parcel.readString()!!,
                    logEnabled = parcel.readInt() != 0,
                    globalCustom = if (parcel.readInt() == 0) {
                        null
                    } else {
                        CustomResponse.CREATOR.createFromParcel(parcel)
                    },
                    placementCustoms = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // For example, marker 1 then size 2 builds a list from the next two
                        // entries; size 0 gives an empty list, not null.
                        val size = parcel.readInt()
                        ArrayList<PlacementCustomResponse>(size).apply {
                            repeat(size) {
                                add(PlacementCustomResponse.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    isOpenDirectDownload = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<TpConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tpId)
        parcel.writeString(tpKey)
        parcel.writeInt(if (logEnabled) 1 else 0)
        if (globalCustom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its fields inline with no length prefix, so its reader must
            // consume exactly what it wrote.
            globalCustom.writeToParcel(parcel, flags)
        }
        if (placementCustoms == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(placementCustoms.size)
            placementCustoms.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (isOpenDirectDownload) 1 else 0)
    }
}
