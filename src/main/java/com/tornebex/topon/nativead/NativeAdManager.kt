/*
 * Process-wide registry, keyed by placement id, of weakly referenced NativeAdLoader instances and
 * a per-placement requesting flag. Loaders are matched by the WeakReference object itself, not the
 * loader it points to.
 */
package com.tornebex.topon.nativead

import java.lang.ref.WeakReference

internal object NativeAdManager {

    private val adLoaders: MutableMap<String, MutableList<WeakReference<NativeAdLoader>>> by lazy {
        LinkedHashMap()
    }
    private val requestingMap: MutableMap<String, Boolean> by lazy {
        LinkedHashMap()
    }

    fun addLoader(placementId: String, loader: WeakReference<NativeAdLoader>) {
        val list = getLoaders(placementId)
        if (!list.contains(loader)) {
            list.add(loader)
            // Writing the list back is needed because getLoaders returns a new, unstored empty
            // list for an unknown placement.
            adLoaders[placementId] = list
        }
    }

    fun getLoaders(placementId: String): MutableList<WeakReference<NativeAdLoader>> =
        adLoaders[placementId] ?: ArrayList()

    /**
     * Placements never passed to setRequesting read as not requesting.
     */
    fun isRequesting(placementId: String): Boolean = requestingMap[placementId] == true

    fun removeLoader(placementId: String, loader: WeakReference<NativeAdLoader>) {
        val list = getLoaders(placementId)
        if (list.contains(loader)) {
            list.remove(loader)
        }
    }

    fun setRequesting(placementId: String, requesting: Boolean) {
        requestingMap[placementId] = requesting
    }

}
