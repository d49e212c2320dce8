package com.welsalix.databinding.delegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The binding of the view the base fragment inflated from its DataBindingConfig; [block] runs once
 * on each new view's binding.
 */
fun <T : ViewDataBinding> Fragment.fragmentViewBinding(block: T.() -> Unit = {}): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T> {
        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            val current = DataBindingUtil.getBinding<T>(thisRef.requireView())!!
            if (current !== binding) binding = current.apply(block)
            return current
        }
    }

/** The binding of the activity's content view, set by the base activity from its DataBindingConfig. */
fun <T : ViewDataBinding> Activity.activityDataBinding(): ReadOnlyProperty<Activity, T> =
    ReadOnlyProperty { activity, _ ->
        DataBindingUtil.getBinding<T>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    }

/** Inflates this layout id with the app context, without a parent; null when it is no binding layout. */
fun <T : ViewDataBinding> Int.inflateBinding(): T? =
    DataBindingUtil.inflate(LayoutInflater.from(Utils.getApp()), this, null, false)

/** The binding already attached to this view, else a new one bound to it. */
fun <T : ViewDataBinding> View.getBinding(): T? = DataBindingUtil.getBinding(this) ?: DataBindingUtil.bind(this)
