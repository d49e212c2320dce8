/*
 * Provides a no-op disagree action as a singleton () -> Unit object.
 */
package com.tornebex.battery.live.utils

object PrivacyPolicyDisagreeCallback : () -> Unit {
    override fun invoke() {
        // 空实现
    }
}
