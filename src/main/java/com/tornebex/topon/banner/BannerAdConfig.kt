/*
 * Carries the settings for one banner placement and flattens them into a Parcel so they can be
 * passed between Android components. writeToParcel and CREATOR.createFromParcel must write and
 * read the fields in exactly the same order and with the same types. Adding or reordering a field
 * in one without the other shifts every later read.
 */
package com.tornebex.topon.banner

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.tornebex.topon.data.CustomResponse

/**
 * 广告配置类
 */
@Keep
data class BannerAdConfig(
  // 广告位id（不能为null）
  val placementId: String,
  // banner尺寸区域的宽
  val adViewWidth: Int,
  // banner尺寸区域的高
  val adViewHeight: Int,
  // 是否开启超范围自适应
  val isHighlyAdaptive: Boolean = true,
  // 私人化数据
  val custom: CustomResponse? = null,
  // 是否开启预加载
  val isPreload: Boolean = false,
  // 失败后重试间隔时间
  val retryTime: Long = 5000,
  // 失败后重试次数
  val retryCount: Int = 3,
  // 加载时是否忽略广告的可见状态
  val isLoadIgnoreVisible: Boolean = false,
  // 添加任何本地数据
  val localExtra: MutableMap<String, Any?> = mutableMapOf(),
  // 页面不可见时是否隐藏广告
  val isHideAdWhenPageInvisible: Boolean = true
) : Parcelable {

  override fun writeToParcel(
    out: Parcel, flags: Int
  ) = out.run {
    writeString(placementId)
    writeInt(adViewWidth)
    writeInt(adViewHeight)
    // Booleans are written as ints, 1 for true and 0 for false, and are read back as true for any
    // non-zero value.
    writeInt(if (isHighlyAdaptive) 1 else 0)
    // A leading int flags whether custom follows. 0 means null and nothing more is written for it,
    // while 1 means CustomResponse writes its own fields next.
    if (custom == null) {
      writeInt(0)
    } else {
      writeInt(1)
      custom.writeToParcel(this, flags)
    }
    writeInt(if (isPreload) 1 else 0)
    writeLong(retryTime)
    writeInt(retryCount)
    writeInt(if (isLoadIgnoreVisible) 1 else 0)
    // The map is written as its size followed by key/value pairs, so two entries give the size 2
    // and then four writes. Values go through writeValue, so each one must be a type that Parcel
    // supports.
    writeInt(localExtra.size)
    localExtra.forEach {
      writeString(it.key)
      writeValue(it.value)
    }
    writeInt(if (isHideAdWhenPageInvisible) 1 else 0)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BannerAdConfig> = object : Parcelable.Creator<BannerAdConfig> {
      override fun newArray(size: Int): Array<out BannerAdConfig?> = arrayOfNulls(size)

      // 键按原样读入，包括 null
      @Suppress("UNCHECKED_CAST")
      override fun createFromParcel(parcel: Parcel): BannerAdConfig = parcel.run {
        BannerAdConfig(
          placementId = readString()!!,
          adViewWidth = readInt(),
          adViewHeight = readInt(),
          isHighlyAdaptive = readInt() != 0,
          custom = if (readInt() == 0) {
            null
          } else {
            CustomResponse.CREATOR.createFromParcel(this)
          },
          isPreload = readInt() != 0,
          retryTime = readLong(),
          retryCount = readInt(),
          isLoadIgnoreVisible = readInt() != 0,
          localExtra = mutableMapOf<String?, Any?>().apply {
            val size = readInt()
            repeat(size) {
              put(readString(), readValue(BannerAdConfig::class.java.classLoader))
            }
          } as MutableMap<String, Any?>,
          isHideAdWhenPageInvisible = readInt() != 0
        )
      }
    }
  }
}
