// Stand-in for Umeng share's UMAuthListener (com.umeng.socialize, not served here).
package com.umeng.socialize

import com.umeng.socialize.bean.SHARE_MEDIA

interface UMAuthListener {
    fun onStart(platform: SHARE_MEDIA?)

    fun onComplete(platform: SHARE_MEDIA?, action: Int, result: MutableMap<String, String>?)

    fun onError(platform: SHARE_MEDIA?, action: Int, throwable: Throwable?)

    fun onCancel(platform: SHARE_MEDIA?, action: Int)

    companion object {
        // Only this action constant exists here, while Umeng's interface also names the other
        // actions.
        const val ACTION_GET_PROFILE = 2
    }
}
