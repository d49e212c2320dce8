// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean, not served here): the platforms
// UMPlatform names.
package com.umeng.socialize.bean

enum class SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
