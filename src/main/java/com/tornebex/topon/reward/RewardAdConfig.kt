/*
 * Holds the settings for loading one rewarded ad and lets them pass between Android components as
 * a Parcelable. writeToParcel writes the fields in a fixed order, and ParcelCreator reads them
 * back in that same order, so the two must change together.
 */
package com.tornebex.topon.reward

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.tornebex.topon.data.CustomResponse

@Keep
data class RewardAdConfig(
    /**
     * 广告位ID
     */
    val placementId: String,
    /**
     * 加载广告超时时间
     */
    val loadTimeOut: Long = 0L,
    /**
     * 用于标示用户
     */
    val userId: String = "",
    /**
     * 传递给广告主的媒体信息
     */
    val customData: String = "",
    /**
     * 自定义元素
     */
    val custom: CustomResponse? = null,
    /**
     * 是否预加载
     */
    val isPreload: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardAdConfig> = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<RewardAdConfig> {
        override fun createFromParcel(`in`: Parcel): RewardAdConfig = RewardAdConfig(
            placementId = `in`.readString()!!,
            loadTimeOut = `in`.readLong(),
            userId = `in`.readString()!!,
            customData = `in`.readString()!!,
            custom = if (`in`.readInt() == 0) null else CustomResponse.CREATOR.createFromParcel(`in`),
            isPreload = `in`.readInt() != 0
        )

        override fun newArray(size: Int): Array<RewardAdConfig?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(placementId)
        dest.writeLong(loadTimeOut)
        dest.writeString(userId)
        dest.writeString(customData)
        // A 0 marker alone encodes null, while 1 is followed by the custom element's own fields,
        // matching the reader.
        if (custom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            custom.writeToParcel(dest, flags)
        }
        // The flag is stored as an int: true writes 1 and false writes 0.
        dest.writeInt(if (isPreload) 1 else 0)
    }
}
