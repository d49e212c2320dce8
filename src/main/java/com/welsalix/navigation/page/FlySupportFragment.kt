package com.welsalix.navigation.page

import androidx.fragment.app.Fragment

open class FlySupportFragment : Fragment() {

    private var supportVisible = false
    private var lazyInitDone = false

    fun isSupportVisible(): Boolean = supportVisible

    /** Runs once per view, the first time the page becomes visible. */
    open fun onFlyLazyInitView() {}

    /** Runs each time the page becomes visible (resumed and not hidden). */
    open fun onFragmentVisible() {}

    /** Back press routed from FlySupportActivity; true means consumed. */
    open fun onBackPressed(): Boolean = false

    override fun onResume() {
        super.onResume()
        if (!isHidden) setSupportVisible(true)
    }

    override fun onPause() {
        super.onPause()
        setSupportVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) setSupportVisible(!hidden)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lazyInitDone = false
    }

    private fun setSupportVisible(visible: Boolean) {
        if (supportVisible == visible) return
        supportVisible = visible
        if (!visible) return
        if (!lazyInitDone) {
            lazyInitDone = true
            onFlyLazyInitView()
        }
        onFragmentVisible()
    }
}
