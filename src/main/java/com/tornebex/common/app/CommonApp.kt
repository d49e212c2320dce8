/*
 * Holds one Handler bound to the main looper for posting work to the UI thread.
 */
package com.tornebex.common.app

import android.os.Handler
import android.os.Looper

object CommonApp {

    val mainHandler: Handler = Handler(Looper.getMainLooper())
}
