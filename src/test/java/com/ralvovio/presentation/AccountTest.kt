/*
 * Checks account view models directly against Backend's server: remote config, sign-in status
 * events, automatic sign-in, the notice and the share link. Each test reconnects first. result
 * posts a view-model call and waits for the value it publishes, and data turns a failure into an
 * AssertionError.
 */
package com.ralvovio.presentation

import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.ralvovio.demo.SignStatus
import com.ralvovio.demo.UserSession
import com.ralvovio.presentation.Backend.data
import com.ralvovio.presentation.Backend.result
import com.ralvovio.presentation.Backend.server
import com.ralvovio.presentation.Backend.signUp
import com.ralvovio.presentation.bean.UserEditor
import com.ralvovio.presentation.remote.RemoteConfigRepository
import com.ralvovio.presentation.vm.user.InviteViewModel
import com.ralvovio.presentation.vm.user.NoticeViewModel
import com.ralvovio.presentation.vm.user.ShareUrlViewModel
import com.ralvovio.presentation.vm.user.UserSignInViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun connect() = Backend.connect()

    @Test
    fun remoteConfig() {
        assertEquals(server.baseUrl(), RemoteConfigRepository.panelHost)
        assertEquals("support@localhost", RemoteConfigRepository.email)
        // A value that the config leaves out falls back to the caller's default.
        server.config().remove("captchaLogin")
        // Reconnecting reloads the config from the server, now without the captchaLogin entry.
        Backend.connect()
        assertEquals(1, RemoteConfigRepository.getCaptchaLogin())
    }

    /**
     * Collects each SignStatus posted on the sign_in_status_changed tag, in the order it arrives.
     */
    class StatusListener {
        val seen = mutableListOf<SignStatus>()

        @Subscribe(tags = [Tag("sign_in_status_changed")])
        fun onSignStatusChanged(status: SignStatus) {
            seen.add(status)
        }
    }

    @Test
    fun signInPostsTheStatusAndAutoSignInRenewsTheSession() {
        val email = signUp()
        // The listener is registered before logout so that logout's None is seen ahead of
        // sign-in's User.
        val listener = StatusListener().also { RxBus.get().register(it) }
        UserSession.getInstance().logout()
        UserSignInViewModel(app).result {
            signIn(UserEditor().apply {
                this.email = email
                password = "secret1"
            })
        }.data()
        // Bus delivery can lag behind the sign-in result, so the wait lasts until both statuses
        // have arrived.
        Backend.waitFor { listener.seen.size == 2 }
        assertEquals(listOf(SignStatus.None, SignStatus.User), listener.seen)
        // Unregistering stops the automatic sign-in below from adding to the list.
        RxBus.get().unregister(listener)
        // An expired session signs in again with the saved credentials.
        UserSession.getInstance().clear()
        UserSignInViewModel(app).result { autoSign(true) }.data()
        // autoSign(true) must rebuild the cleared session; the cookie is checked for a key= entry.
        assertTrue(UserSession.getInstance().cookie.contains("key="))
    }

    @Test
    fun noticeAndShareLink() {
        signUp()
        assertEquals("Welcome", NoticeViewModel(app).result { get() }.data()?.content)
        val code = InviteViewModel(app).result { get() }.data()!!.code
        // The share link is the server's base URL followed by auth/register?code= and the invite
        // code.
        assertEquals(server.baseUrl() + "auth/register?code=" + code, ShareUrlViewModel(app).result { get() }.data())
    }
}
