package com.tornebex.weather.common.callback

import java.util.concurrent.CopyOnWriteArrayList

/** App-wide callbacks, dropped together when the main screen goes away. */
class GlobalCallbackManager private constructor() {

    private val callbacks = CopyOnWriteArrayList<Any>()

    fun clear() {
        callbacks.clear()
    }

    companion object {
        val instance: GlobalCallbackManager by lazy { GlobalCallbackManager() }
    }
}
