package com.welsalix.fly.http.callback

/** Result of one request, delivered on the main thread. */
interface Callback<T> {
    fun onSuccess(data: T)

    /** [code] is the HTTP status, or -1 when no response arrived. */
    fun onError(code: Int, message: String?)
}
