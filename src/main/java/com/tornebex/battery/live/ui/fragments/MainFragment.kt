/*
 * Hosts the app's main pager, which holds only HomeFragment, and starts NotificationService as a
 * foreground service when business setup runs. It subscribes to ForegroundWatcher so that
 * returning to the app posts true to the shared view model's backGroundShowEvent, while going to
 * the background does nothing. Back presses are always consumed: once ConfigStore reports ready
 * they are swallowed, otherwise a quick double press exits.
 */
package com.tornebex.battery.live.ui.fragments

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.FragmentMainBinding
import com.tornebex.battery.live.keepalive.ForegroundWatcher
import com.tornebex.battery.live.keepalive.service.NotificationService
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.common.ext.bindFragments
import com.tornebex.common.ext.toResString
import com.tornebex.common.utils.CountDownService
import com.blankj.utilcode.util.ActivityUtils
import com.welsalix.databinding.delegate.fragmentViewBinding
import com.welsalix.databinding.page.DataBindingConfig
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import app.config.ConfigStore

class MainFragment : BaseFragment() {

    companion object {
        private const val EXIT_INTERVAL = 2000L
        /**
         * Kept in the companion, so the last press time is shared by all MainFragment instances
         * and survives recreating this one.
         */
        private var lastExitPressTime = 0L
    }

    private val dataBinding by fragmentViewBinding<FragmentMainBinding>()

    private var dialog: BaseFlyDialogFragment? = null
    private var loadingHelper: CountDownService? = null
        get() {
            if (field == null) {
                field = CountDownService()
            }
            return field
        }

    private val fragmentList by lazy { mutableListOf<Fragment>() }
    private var createTime = System.currentTimeMillis()
    private var currentIndex = 0
    private var hasPending = false
    private var hasLoaded = false

    override fun initEvent() {
        ForegroundWatcher.withCallbacks {
            setOnInAppForeground { onForeground() }
            setOnInAppBackground { onBackground() }
        }
    }

    override fun getDataBindingConfig() = DataBindingConfig(R.layout.fragment_main)

    override fun doBusiness() {
        ContextCompat.startForegroundService(requireContext(), Intent(requireContext(), NotificationService::class.java))
    }

    /**
     * Returns true on every path. Example with EXIT_INTERVAL 2000: a press at 10,000 ms stores
     * 10,000 and shows the toast; a press at 11,500 (gap 1,500) finishes all activities, while one
     * at 12,500 (gap 2,500) stores the new time and toasts again.
     */
    override fun onBackPressed() = if (ConfigStore.isReady()) {
        true
    } else {
        // a second press within the interval exits the app
        if (System.currentTimeMillis() - lastExitPressTime < EXIT_INTERVAL) {
            ActivityUtils.finishAllActivities()
        } else {
            lastExitPressTime = System.currentTimeMillis()
            showToast(R.string.main_exit.toResString())
        }
        true
    }

    override fun initView(view: View?) {
        initViewPager()
    }

    private fun initViewPager() {
        // Cleared first so a second initView, after the view is rebuilt, does not add another
        // HomeFragment to the list.
        fragmentList.clear()
        fragmentList += HomeFragment()
        dataBinding.mainViewPager.bindFragments(fragment = this, fragments = fragmentList)
    }

    private fun onBackground() {}

    private fun onForeground() = sharedViewModel.backGroundShowEvent.postValue(true)
}
