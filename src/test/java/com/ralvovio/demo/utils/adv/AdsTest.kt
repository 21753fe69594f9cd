package com.ralvovio.demo.utils.adv

import android.view.ViewGroup
import com.ralvovio.demo.AdsPolicy
import com.ralvovio.demo.R
import com.ralvovio.demo.ui.MainNewActivity
import com.ralvovio.demo.ui.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Test
    fun connectScreenRunsWithAdsOnAndShowsNoneWithoutCrashing() {
        Screens.signedIn()
        assertTrue(AdsPolicy.isEnabled())
        // What reaches the default uncaught-exception handler, which ends the process on a device.
        val uncaught = CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            val home = Screens.open(MainNewActivity::class.java)
            Screens.idle()
            // The connect page asked for its native ad and interstitial: none was filled.
            assertEquals(0, home.findViewById<ViewGroup>(R.id.layoutAds).childCount)
            assertFalse(AdManager.isReady(null))
            assertFalse(AdManager.showAd(home, null))
            // Its preloads end at once on io threads.
            Thread.sleep(500)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), uncaught)
    }
}
