/*
 * Keeps a process-wide registry, per placement id, of weakly held reward loaders and a flag for
 * whether that placement is requesting. addLoader and removeLoader maintain the loader lists,
 * while setRequesting and isRequesting track the in-flight state.
 */
package com.tornebex.topon.reward

import java.lang.ref.WeakReference

internal object RewardAdManager {

    private val adLoaders by lazy { LinkedHashMap<String, MutableList<WeakReference<RewardAdLoader>>>() }
    private val requestingMap by lazy { LinkedHashMap<String, Boolean>() }

    fun getLoaders(placementId: String): MutableList<WeakReference<RewardAdLoader>> {
        // An unknown id gets a fresh empty list that is not stored, so only addLoader puts a list
        // into the map.
        return adLoaders[placementId] ?: mutableListOf()
    }

    fun isRequesting(placementId: String): Boolean {
        return requestingMap[placementId] ?: false
    }

    fun addLoader(placementId: String, loader: WeakReference<RewardAdLoader>) {
        val loaders = getLoaders(placementId)
        // WeakReference does not override equals, so duplicates are detected, and removals
        // matched, by the same reference instance.
        if (!loaders.contains(loader)) {
            loaders.add(loader)
            adLoaders[placementId] = loaders
        }
    }

    fun removeLoader(placementId: String, loader: WeakReference<RewardAdLoader>) {
        val loaders = getLoaders(placementId)
        if (loaders.contains(loader)) {
            loaders.remove(loader)
        }
    }

    fun setRequesting(placementId: String, requesting: Boolean) {
        requestingMap[placementId] = requesting
    }

}
