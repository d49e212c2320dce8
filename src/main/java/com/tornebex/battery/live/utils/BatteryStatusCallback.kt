/*
 * Wraps a DialogBatteryWatchBinding in a () -> Unit that passes it to
 * BatteryWatchDialogListener.showBatteryStatus when invoked.
 */
package com.tornebex.battery.live.utils

import com.tornebex.battery.live.databinding.DialogBatteryWatchBinding

class BatteryStatusCallback(
    private val binding: DialogBatteryWatchBinding
) : () -> Unit {
    override fun invoke() {
        BatteryWatchDialogListener.showBatteryStatus(binding)
    }
}
