package com.welsalix.navigation

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Application whose ViewModelStore lives as long as the process, for view models shared by all pages.
 */
open class FlyApplication : Application(), ViewModelStoreOwner {

    private val appViewModelStore = ViewModelStore()

    private val provider by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this))
    }

    override fun getViewModelStore(): ViewModelStore = appViewModelStore

    fun getAppViewModelProvider(): ViewModelProvider = provider
}
