/*
 * Holds the settings for one native ad slot and carries them between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel work as a pair: the reader takes the
 * fields back in exactly the order the writer laid them down. Adding, removing or reordering a
 * field therefore means changing both in step, or every later field is read from the wrong place.
 */
package com.tornebex.topon.nativead

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.tornebex.topon.data.CustomResponse

/**
 * 原生广告配置类
 */
@Keep
data class NativeAdConfig(
    // 广告位id
    val placementId: String,
    // 广告区域的宽
    val adViewWidth: Int,
    // 广告区域的高
    val adViewHeight: Int,
    // 是否开启超范围自适应
    val isHighlyAdaptive: Boolean = true,
    // 默认渲染的背景色
    val backgroundColor: Int? = null,
    // 是否自渲染（固定高度）
    val isCustomRender: Boolean = false,
    // 私人化数据
    val custom: CustomResponse? = null,
    // 展示后是否预加载
    val isPreload: Boolean = false,
    // 失败后重试间隔时间
    val retryTime: Long = 5000,
    // 失败后重试次数
    val retryCount: Int = 3,
    // 加载时是否忽略广告的可见状态
    val isLoadIgnoreVisible: Boolean = false,
    // 页面销毁时是否释放广告
    val isDestroyRelease: Boolean = true,
) : Parcelable {

    /**
     * Booleans go out as ints, 1 for true, and the reader treats any non-zero value as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(placementId)
        writeInt(adViewWidth)
        writeInt(adViewHeight)
        writeInt(if (isHighlyAdaptive) 1 else 0)
        // A 0/1 flag tells the reader whether a nullable value follows.
        if (backgroundColor == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(backgroundColor)
        }
        writeInt(if (isCustomRender) 1 else 0)
        if (custom == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The nested object writes its fields inline at this point, and the reader hands the
            // same parcel to CustomResponse.CREATOR here, so that class's format must match as
            // well.
            custom.writeToParcel(this, flags)
        }
        writeInt(if (isPreload) 1 else 0)
        // retryTime is the only long field, so it is read back with readLong at the same position
        // to keep later fields aligned.
        writeLong(retryTime)
        writeInt(retryCount)
        writeInt(if (isLoadIgnoreVisible) 1 else 0)
        writeInt(if (isDestroyRelease) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NativeAdConfig> = object : Parcelable.Creator<NativeAdConfig> {
            override fun newArray(size: Int): Array<out NativeAdConfig?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): NativeAdConfig = parcel.run {
                // placementId uses !! because the writer always sends this non-null field. For
                // example, a null backgroundColor was written as a single 0, so the reader sees 0
                // and reads no colour.
                NativeAdConfig(
                    placementId = readString()!!,
                    adViewWidth = readInt(),
                    adViewHeight = readInt(),
                    isHighlyAdaptive = readInt() != 0,
                    backgroundColor = if (readInt() == 0) null else readInt(),
                    isCustomRender = readInt() != 0,
                    custom = if (readInt() == 0) null else CustomResponse.CREATOR.createFromParcel(this),
                    isPreload = readInt() != 0,
                    retryTime = readLong(),
                    retryCount = readInt(),
                    isLoadIgnoreVisible = readInt() != 0,
                    isDestroyRelease = readInt() != 0,
                )
            }
        }
    }
}
