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

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Test
    fun connectScreenRunsWithAdsOnAndShowsNone() {
        Screens.signedIn()
        assertTrue(AdsPolicy.isEnabled())
        val home = Screens.open(MainNewActivity::class.java)
        Screens.idle()
        // The connect page asked for its native ad and interstitial: none was filled.
        assertEquals(0, home.findViewById<ViewGroup>(R.id.layoutAds).childCount)
        assertFalse(AdManager.isReady(null))
        assertFalse(AdManager.showAd(home, null))
    }
}
