package com.tornebex.battery.live

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun reachesMainPage() {
        val c = TestSupport.startToMainPage()
        assertEquals(R.id.mainFragment, TestSupport.navHost(c.get()).navController.currentDestination?.id)
    }
}
