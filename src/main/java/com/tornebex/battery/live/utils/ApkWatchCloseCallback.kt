/*
 * Provides a no-op close action as a singleton () -> Unit object.
 */
package com.tornebex.battery.live.utils

object ApkWatchCloseCallback : () -> Unit {
    override fun invoke() {
        // 空实现
    }
}
