package com.tornebex.common.utils

import android.Manifest
import android.content.Context
import android.media.AudioManager
import android.telephony.TelephonyManager
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.Utils

object DeviceIds {

    /** "" without the phone-state permission, and always "" from Android 10 on. */
    val imei: String
        get() = if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) PhoneUtils.getIMEI() ?: "" else ""

    /** True while a phone or VoIP call is ringing or going on. */
    @Suppress("DEPRECATION")
    fun isPhoneInUse(): Boolean {
        val app = Utils.getApp()
        val mode = (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode
        if (mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION) return true
        // Reading the call state needs the phone-state permission from Android 12 on.
        if (!PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) return false
        val telephony = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephony.callState != TelephonyManager.CALL_STATE_IDLE
    }
}
