// Stand-in for Umeng share's PlatformConfig (com.umeng.socialize, not served here): takes the WeChat
// keys and file provider and keeps nothing, since no platform can be signed in to here.
package com.umeng.socialize

object PlatformConfig {
    @JvmStatic
    fun setWeixin(appId: String, appSecret: String) {
    }

    @JvmStatic
    fun setWXFileProvider(provider: String) {
    }
}
