package com.ralvovio.demo.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ralvovio.demo.R
import com.ralvovio.presentation.Backend
import com.ralvovio.presentation.remote.RemoteConfigRepository
import com.ralvovio.presentation.vm.user.UserSignInViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun splashLoadsTheConfigAndOpensSignInWhenSignedOut() {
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
        // Home and its connect screen sign in again by themselves: their answers land here, or
        // they would sign the next test's user in.
        val connect = home.supportFragmentManager.findFragmentById(R.id.fragmentConnect)!!
        val answered = mutableSetOf<Any>()
        ViewModelProviders.of(home).get(UserSignInViewModel::class.java).observerData(home, Observer { if (it != null) answered += home })
        ViewModelProviders.of(connect).get(UserSignInViewModel::class.java).observerData(connect, Observer { if (it != null) answered += connect })
        Backend.waitFor { answered.size == 2 }
    }
}
