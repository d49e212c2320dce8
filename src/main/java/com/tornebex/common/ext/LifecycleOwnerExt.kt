package com.tornebex.common.ext

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/** The activity behind [owner]: a fragment's host activity, or the owner itself when it is a context. */
fun getContext(owner: LifecycleOwner?): Context? = when (owner) {
    is Fragment -> owner.activity
    is Context -> owner
    else -> null
}
