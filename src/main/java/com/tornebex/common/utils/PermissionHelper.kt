/*
 * Thin builder over utilcode's PermissionUtils. with(fragment) creates a Request, permissions sets
 * the list, and onResult starts the request. The fragment is used only to check, when the result
 * arrives, that it is still added.
 */
package com.tornebex.common.utils

import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.PermissionUtils

object PermissionHelper {

    fun with(fragment: Fragment): Request = Request(fragment)

    class Request(private val fragment: Fragment) {

        // Stays empty unless permissions is called. Each call replaces the previous list rather
        // than adding to it.
        private var permissions: Array<out String> = emptyArray()

        fun permissions(vararg permissions: String): Request = apply { this.permissions = permissions }

        /** Starts the request; [block] gets the outcome when it ends, if the fragment is still added. */
        fun onResult(
            block: (allGranted: Boolean, granted: List<String>, deniedForever: List<String>, denied: List<String>) -> Unit
        ) {
            PermissionUtils.permission(*permissions)
                .callback(PermissionUtils.SingleCallback { allGranted, granted, deniedForever, denied ->
                    if (fragment.isAdded) block(allGranted, granted, deniedForever, denied)
                })
                .request()
        }
    }
}
