/*
 * Observes under the fragment view's lifecycle when there is one, so the observer stops with the
 * view.
 */
package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import lifecycle.LifecycleOwnerUtils

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, block: (T) -> Unit) {
    liveData.observe(LifecycleOwnerUtils.resolveLifecycleOwner(this)) { block(it) }
}
