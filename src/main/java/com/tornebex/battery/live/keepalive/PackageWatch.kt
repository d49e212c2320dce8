/*
 * Forwards package install, update and removal broadcasts to callbacks set up once through watch.
 * watch builds a PackageListener, lets the caller fill it in, stores it and then registers one
 * lazily created PackageReceiver on the application context. The receiver reads the stored
 * listener on each broadcast. unregisterReceiver clears both the listener and the flag, so a later
 * watch can start over.
 */
package com.tornebex.battery.live.keepalive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.blankj.utilcode.util.Utils

/**
 * Only the first watch() call takes effect. Later calls return early and leave the first set of
 * callbacks in place until unregisterReceiver clears them.
 */
object PackageWatch {

    /**
     * Set before the register call inside runCatching, so it reads true even when that call fails.
     */
    private var registered = false

    // 监听者
    private var listener: PackageListener? = null

    private val receiver by lazy { PackageReceiver() }

    private fun registerReceiver() {
        if (this.registered) {
            return
        }
        this.registered = true

        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // These broadcasts carry a package: URI, and a filter with no data scheme would match none
        // of them.
        intentFilter.addDataScheme("package")

        // runCatching swallows any registration failure, so watch gives no sign if the receiver
        // was not registered.
        runCatching {
            Utils.getApp().registerReceiver(this.receiver, intentFilter)
        }
    }

    fun unregisterReceiver() {
        if (!this.registered) {
            return
        }
        this.registered = false
        this.listener = null

        runCatching {
            Utils.getApp().unregisterReceiver(this.receiver)
        }
    }

    fun watch(listener: (PackageListener) -> Unit) {
        if (this.listener != null) {
            return
        }

        val packageListener = PackageListener()
        // The caller's block runs before the listener is stored, so its handlers are in place
        // before the first broadcast can reach the receiver.
        listener.invoke(packageListener)

        this.listener = packageListener

        this.registerReceiver()
    }

    /**
     * Each property and the same-named function set the same field, so a watch block can either
     * assign onAdded or call onAdded { name -> }.
     */
    class PackageListener {

        // 新安装回调
        var onAdded: ((String) -> Unit)? = null
            set(value) {
                field = value
            }

        // 卸载回调
        var onRemoved: ((String) -> Unit)? = null
            set(value) {
                field = value
            }

        // 更新安装回调
        var onReplaced: ((String) -> Unit)? = null
            set(value) {
                field = value
            }

        // 新安装回调
        fun onAdded(onAdded: (String) -> Unit) {
            this.onAdded = onAdded
        }

        // 卸载回调
        fun onRemoved(onRemoved: (String) -> Unit) {
            this.onRemoved = onRemoved
        }

        // 更新安装回调
        fun onReplaced(onReplaced: (String) -> Unit) {
            this.onReplaced = onReplaced
        }

    }

    class PackageReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // For a URI such as package:com.example.app the scheme-specific part is
            // com.example.app; a broadcast with no data is dropped.
            val name = intent.data?.schemeSpecificPart ?: return
            // An app update also arrives as REMOVED and ADDED before REPLACED, both with
            // EXTRA_REPLACING: those halves are skipped, so an update fires onReplaced alone.
            if (intent.action != Intent.ACTION_PACKAGE_REPLACED && intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return
            when (intent.action) {
                Intent.ACTION_PACKAGE_ADDED -> PackageWatch.listener?.onAdded?.invoke(name)
                Intent.ACTION_PACKAGE_REMOVED -> PackageWatch.listener?.onRemoved?.invoke(name)
                Intent.ACTION_PACKAGE_REPLACED -> PackageWatch.listener?.onReplaced?.invoke(name)
            }
        }
    }
}
