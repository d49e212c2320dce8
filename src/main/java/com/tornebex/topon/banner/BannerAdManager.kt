/*
 * Tracks, for each placement id, the banner loaders registered through weak references, plus a
 * flag saying whether a request is in progress. getLoaders returns the stored list, or a fresh
 * list that is not stored when none exists, and addLoader then stores that list.
 */
package com.tornebex.topon.banner

import java.lang.ref.WeakReference

object BannerAdManager {

  private val adLoaders: MutableMap<String, MutableList<WeakReference<BannerAdLoader>>> by lazy {
    mutableMapOf()
  }

  private val requestingMap: MutableMap<String, Boolean> by lazy {
    mutableMapOf()
  }

  fun addLoader(placementId: String, loader: WeakReference<BannerAdLoader>) {
    val loaders = getLoaders(placementId)
    // contains compares WeakReference objects by identity, so a second reference to the same
    // loader is added as a separate entry.
    if (!loaders.contains(loader)) {
      loaders.add(loader)
      adLoaders[placementId] = loaders
    }
  }

  fun getLoaders(placementId: String): MutableList<WeakReference<BannerAdLoader>> {
    adLoaders[placementId].let {
      return it ?: mutableListOf()
    }
  }

  fun isRequesting(placementId: String): Boolean = requestingMap[placementId] == true

  fun removeLoader(placementId: String, loader: WeakReference<BannerAdLoader>) {
    val loaders = getLoaders(placementId)
    if (loaders.contains(loader)) {
      loaders.remove(loader)
    }
  }

  fun setRequesting(placementId: String, isRequesting: Boolean) {
    requestingMap[placementId] = isRequesting
  }

}
