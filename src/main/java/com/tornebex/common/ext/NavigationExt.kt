package com.tornebex.common.ext

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

/** Runs the block that leaves [activity], unless it is already finishing. */
fun navigate(activity: Activity, block: () -> Unit) {
    if (!activity.isFinishing) block()
}

/** Goes to [resId], first popping the back stack up to [popUpTo] (itself too when [inclusive]). */
fun Fragment.navigate(resId: Int, popUpTo: Int? = null, inclusive: Boolean = false, args: Bundle? = null) {
    val options = popUpTo?.let { NavOptions.Builder().setPopUpTo(it, inclusive).build() }
    NavHostFragment.findNavController(this).navigate(resId, args, options)
}
