// Stand-in for Umeng share's UMShareConfig (com.umeng.socialize, not served here).
package com.umeng.socialize

class UMShareConfig {
    private var needAuthOnGetUserInfo = false

    fun isNeedAuthOnGetUserInfo(need: Boolean): UMShareConfig {
        needAuthOnGetUserInfo = need
        return this
    }
}
