/*
 * Provides a no-op dismiss action as a singleton () -> Unit object.
 */
package com.tornebex.battery.live.utils

object ApkWatchDismissCallback : () -> Unit {
    override fun invoke() {
        // 空实现
    }
}
