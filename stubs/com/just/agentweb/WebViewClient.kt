// Stand-in for AgentWeb's com.just.agentweb.WebViewClient (library not served here): the platform
// android.webkit.WebViewClient under AgentWeb's name.
package com.just.agentweb

open class WebViewClient : android.webkit.WebViewClient()
