/*
 * Gives every activity subclass a SharedViewModel fetched lazily from FlyApplication's
 * application-level provider, not from the activity's own ViewModel store.
 */
package com.tornebex.battery.live.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.tornebex.battery.live.domain.message.SharedViewModel
import com.tornebex.common.ui.activities.CommonActivity
import com.welsalix.navigation.FlyApplication

abstract class BaseActivity : CommonActivity() {

    /**
     * 从 FlyApplication 获取应用级共享的 SharedViewModel
     */
    private val lazySharedViewModel: SharedViewModel by lazy {
        // The owner is always this activity, and an activity is never a Fragment, so that branch
        // cannot match; if CommonActivity is not an AppCompatActivity, first access throws
        // IllegalStateException, and a non-FlyApplication application fails the cast.
        when (val owner: LifecycleOwner = this@BaseActivity) {
            is Fragment -> {
                (owner.requireActivity().applicationContext as FlyApplication).getAppViewModelProvider()
                    .get(SharedViewModel::class.java)
            }
            is AppCompatActivity -> {
                (owner.applicationContext as FlyApplication).getAppViewModelProvider()
                    .get(SharedViewModel::class.java)
            }
            else -> throw IllegalStateException("${owner.javaClass.simpleName} must impl Fragment or AppCompatActivity!")
        }
    }
    val sharedViewModel: SharedViewModel get() = lazySharedViewModel

}
