/*
 * Provides a no-op agree action as a singleton () -> Unit object.
 */
package com.tornebex.battery.live.utils

object PrivacyPolicyAgreeCallback : () -> Unit {
    override fun invoke() {
        // 空实现
    }
}
