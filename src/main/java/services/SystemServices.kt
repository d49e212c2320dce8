/*
 * Looks up the battery service through the app context, giving null when the result is not a
 * BatteryManager.
 */
package services

import android.content.Context
import android.os.BatteryManager
import com.blankj.utilcode.util.Utils

object SystemServices {

    fun getBatteryManager(): BatteryManager? =
        Utils.getApp().getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
}
