package com.welsalix.navigation.page

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

open class FlySupportActivity : AppCompatActivity() {

    private var supportVisible = false

    fun isSupportVisible(): Boolean = supportVisible

    override fun onResume() {
        super.onResume()
        supportVisible = true
    }

    override fun onPause() {
        super.onPause()
        supportVisible = false
    }

    override fun onBackPressed() {
        onBackPressedSupport()
    }

    /**
     * The visible fragments get the back press first (children before parents); when none consumes
     * it, the default back runs (navigation pop or finish).
     */
    open fun onBackPressedSupport() {
        if (!dispatchBackPressed(supportFragmentManager)) super.onBackPressed()
    }

    private fun dispatchBackPressed(manager: FragmentManager): Boolean =
        manager.fragments.asReversed().any { fragment ->
            fragment.isResumed && !fragment.isHidden &&
                    (dispatchBackPressed(fragment.childFragmentManager) ||
                            (fragment as? FlySupportFragment)?.onBackPressed() == true)
        }
}
