/*
 * Builds and sends form-encoded POST requests or query-string GET requests through one shared
 * OkHttpClient, and hands the body text or an error back on the main thread. get or post starts a
 * RequestBuilder. build turns its params, retry count and logging switch into a FlyCall, and
 * execute sends it. The client is created lazily on first use, and its Dns reads the system
 * property at each lookup rather than once.
 */
package com.welsalix.fly.http

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.welsalix.fly.http.callback.Callback
import okhttp3.Call
import okhttp3.Dns
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress

/**
 * GET / POST requests run on OkHttp's threads; results come back on the main thread. When the system
 * property "fly.http.host" is set, every host name resolves to that address (ports unchanged).
 */
object FlyHttp {

    private const val TAG = "FlyHttp"
    private const val HOST_PROPERTY = "fly.http.host"

    private val mainHandler = Handler(Looper.getMainLooper())

    private val client by lazy {
        OkHttpClient.Builder()
            .dns(object : Dns {
                override fun lookup(hostname: String): List<InetAddress> =
                    System.getProperty(HOST_PROPERTY)?.let { InetAddress.getAllByName(it).toList() }
                        ?: Dns.SYSTEM.lookup(hostname)
            })
            .build()
    }

    fun get(url: String) = RequestBuilder(url, isPost = false)

    fun post(url: String) = RequestBuilder(url, isPost = true)

    /** Params are query parameters for GET and form fields for POST. */
    class RequestBuilder internal constructor(private val url: String, private val isPost: Boolean) {
        // Kept as a list of pairs, so a key added twice is sent twice, in the order it was added.
        private val params = mutableListOf<Pair<String, String>>()
        private var retryCount = 0
        private var printEnable = false

        fun params(key: String, value: String) = apply { params += key to value }

        // With the default of 0 there is a single attempt. Retries only follow failures where no
        // response arrived.
        fun retryCount(count: Int) = apply { retryCount = count }

        fun setPrintEnable(enable: Boolean) = apply { printEnable = enable }

        fun build(): FlyCall {
            val request = if (isPost) {
                val form = FormBody.Builder()
                params.forEach { (key, value) -> form.add(key, value) }
                Request.Builder().url(url).post(form.build()).build()
            } else {
                // toHttpUrl throws IllegalArgumentException from build when the url cannot be
                // parsed as an HTTP URL.
                val httpUrl = url.toHttpUrl().newBuilder()
                params.forEach { (key, value) -> httpUrl.addQueryParameter(key, value) }
                Request.Builder().url(httpUrl.build()).build()
            }
            return FlyCall(request, retryCount, printEnable)
        }
    }

    /** Sends the request, retrying up to retryCount times when no response arrives. */
    class FlyCall internal constructor(
        private val request: Request,
        private val retryCount: Int,
        private val printEnable: Boolean
    ) {
        fun execute(callback: Callback<String>) = enqueue(callback, retryCount)

        /**
         * Each attempt makes a new Call from the same Request, because an OkHttp Call runs only
         * once. With retryCount 2 there are at most three attempts, and after the third
         * IOException onError(-1, message) is posted.
         */
        private fun enqueue(callback: Callback<String>, retriesLeft: Int) {
            if (printEnable) Log.d(TAG, "${request.method} ${request.url}")
            client.newCall(request).enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (printEnable) Log.d(TAG, "${request.url} failed: $e")
                    if (retriesLeft > 0) {
                        enqueue(callback, retriesLeft - 1)
                    } else {
                        mainHandler.post { callback.onError(-1, e.message) }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // Non-2xx statuses are not retried; they reach onError with the status code
                    // and reason phrase.
                    val code = response.code
                    val body = try {
                        // use closes the response after the body is read, and a missing body
                        // becomes an empty string.
                        response.use { it.body?.string().orEmpty() }
                    } catch (e: IOException) {
                        // An error while reading the body counts as a failed attempt, so it goes
                        // through the same retry path as a connection failure.
                        return onFailure(call, e)
                    }
                    if (printEnable) Log.d(TAG, "${request.url} -> $code $body")
                    mainHandler.post {
                        if (response.isSuccessful) callback.onSuccess(body) else callback.onError(code, response.message)
                    }
                }
            })
        }
    }
}
