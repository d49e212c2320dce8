package com.tornebex.topon.insert

import java.lang.ref.WeakReference

internal object InsertAdManager {

    private val adLoaders by lazy { LinkedHashMap<String, MutableList<WeakReference<InsertAdLoader>>>() }
    private val requestingMap by lazy { LinkedHashMap<String, Boolean>() }

    /**
     * A missing key yields a new list that is not stored, so only addLoader puts a list into the map.
     */
    fun getLoaders(placementId: String): MutableList<WeakReference<InsertAdLoader>> {
        return adLoaders[placementId] ?: mutableListOf()
    }

    fun isRequesting(placementId: String): Boolean {
        return requestingMap[placementId] ?: false
    }

    fun addLoader(placementId: String, loader: WeakReference<InsertAdLoader>) {
        val loaders = getLoaders(placementId)
        // Matching is by WeakReference instance, the one each loader keeps.
        if (!loaders.contains(loader)) {
            loaders.add(loader)
            adLoaders[placementId] = loaders
        }
    }

    fun removeLoader(placementId: String, loader: WeakReference<InsertAdLoader>) {
        getLoaders(placementId).remove(loader)
    }

    fun setRequesting(placementId: String, requesting: Boolean) {
        requestingMap[placementId] = requesting
    }
}
