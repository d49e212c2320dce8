// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize, not served here): nothing is ever
// authorized, and a user-info request answers the listener with onError.
package com.umeng.socialize

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.umeng.socialize.bean.SHARE_MEDIA

class UMShareAPI private constructor() {

    private var shareConfig = UMShareConfig()

    fun isAuthorize(activity: Activity, platform: SHARE_MEDIA): Boolean = false

    fun deleteOauth(activity: Activity, platform: SHARE_MEDIA, listener: UMAuthListener?) {
    }

    fun setShareConfig(config: UMShareConfig) {
        shareConfig = config
    }

    fun getPlatformInfo(activity: Activity, platform: SHARE_MEDIA, listener: UMAuthListener) {
        listener.onStart(platform)
        listener.onError(
            platform,
            UMAuthListener.ACTION_GET_PROFILE,
            UnsupportedOperationException("Umeng share is not available: $platform is not authorized")
        )
    }

    fun release() {
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun onSaveInstanceState(outState: Bundle) {
    }

    companion object {
        private val instance = UMShareAPI()

        // Umeng's common SDK looks this field up to tell a share SDK that fits it.
        @JvmField
        val isZyb = true

        @JvmStatic
        fun get(context: Context): UMShareAPI = instance
    }
}
