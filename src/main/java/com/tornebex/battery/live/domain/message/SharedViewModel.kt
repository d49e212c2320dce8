package com.tornebex.battery.live.domain.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * App-scoped events shared by every page (see BaseFragment / BaseActivity).
 */
class SharedViewModel : ViewModel() {

    /**
     * Fires when the app comes back from the background; BaseFragment observes it.
     */
    val backGroundShowEvent = MutableLiveData<Boolean>()
}
