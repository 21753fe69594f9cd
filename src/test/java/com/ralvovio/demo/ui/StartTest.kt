/*
 * Starts the app from its launcher intent and checks where the splash screen leads when signed out
 * and when signed in.
 */
package com.ralvovio.demo.ui

import com.ralvovio.demo.R
import com.ralvovio.presentation.Backend
import com.ralvovio.presentation.remote.RemoteConfigRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun splashLoadsTheConfigAndOpensSignInWhenSignedOut() {
        // Backend.connect is not called, so the remote config checked below can only come from the
        // splash screen's own load.
        System.setProperty("app.host.url", Backend.server.baseUrl())
        val splash = Screens.launch()
        assertTrue(splash is SplashActivity)
        assertTrue(Screens.next(splash) is SignInActivity)
        assertEquals("support@localhost", RemoteConfigRepository.email)
    }

    @Test
    fun splashOpensHomeWhenSignedIn() {
        Backend.connect()
        Backend.signUp()
        val home = Screens.next(Screens.launch()) as MainDrawerActivity
        // Waits until home and its connect fragment both answer their automatic sign-ins, so
        // neither answer lands in a later test.
        Screens.awaitAutoSignIns(home, home.supportFragmentManager.findFragmentById(R.id.fragmentConnect)!!)
    }
}
