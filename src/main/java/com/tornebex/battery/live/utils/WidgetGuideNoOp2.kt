/*
 * Single shared function object whose invoke does nothing when called.
 */
package com.tornebex.battery.live.utils

internal object  WidgetGuideNoOp2 : () -> Unit {
        override fun invoke() {
        }
    }
