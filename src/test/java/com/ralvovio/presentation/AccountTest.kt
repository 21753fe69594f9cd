package com.ralvovio.presentation

import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.ralvovio.demo.SignStatus
import com.ralvovio.demo.UserSession
import com.ralvovio.demo.UserSignHelper
import com.ralvovio.presentation.Backend.data
import com.ralvovio.presentation.Backend.message
import com.ralvovio.presentation.Backend.result
import com.ralvovio.presentation.Backend.server
import com.ralvovio.presentation.Backend.signUp
import com.ralvovio.presentation.bean.UserEditor
import com.ralvovio.presentation.remote.RemoteConfigRepository
import com.ralvovio.presentation.remote.VersionViewModel
import com.ralvovio.presentation.vm.user.LineListViewModel
import com.ralvovio.presentation.vm.user.NoticeViewModel
import com.ralvovio.presentation.vm.user.UserCheckInViewModel
import com.ralvovio.presentation.vm.user.UserForgetResetPwdViewModel
import com.ralvovio.presentation.vm.user.UserInfoViewModel
import com.ralvovio.presentation.vm.user.UserSignInViewModel
import com.ralvovio.presentation.vm.user.UserUpdatePwdViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

    private fun signInAs(email: String, password: String) = UserSignInViewModel(app).result {
        signIn(UserEditor().apply {
            this.email = email
            this.password = password
        })
    }

    @Test
    fun remoteConfigAndVersion() {
        assertEquals(server.baseUrl(), RemoteConfigRepository.host2)
        assertEquals("support@localhost", RemoteConfigRepository.email)
        // A value that the config leaves out falls back to the caller's default.
        server.config().remove("captchaLogin")
        Backend.connect()
        assertEquals(1, RemoteConfigRepository.getCaptchaLogin())
        val version = VersionViewModel(app)
        assertEquals(1, Backend.observe(version::observerData) { version.get() }.data()?.code)
    }

    @Test
    fun signUpSignsIn() {
        val email = signUp()
        assertTrue(UserSession.getInstance().isLoggedIn)
        assertEquals(email, UserSignHelper.getInstance().email)
    }

    class StatusListener {
        val seen = mutableListOf<SignStatus>()

        @Subscribe(tags = [Tag("sign_in_status_changed")])
        fun onSignStatusChanged(status: SignStatus) {
            seen.add(status)
        }
    }

    @Test
    fun signInAutoSignInAndWrongPassword() {
        val email = signUp()
        val listener = StatusListener().also { RxBus.get().register(it) }
        UserSession.getInstance().logout()
        signInAs(email, "secret1").data()
        Backend.waitFor { listener.seen.size == 2 }
        assertEquals(listOf(SignStatus.None, SignStatus.User), listener.seen)
        RxBus.get().unregister(listener)
        assertTrue(UserSession.getInstance().isLoggedIn)
        // An expired session signs in again with the saved credentials.
        UserSession.getInstance().clear()
        UserSignInViewModel(app).result { autoSign(true) }.data()
        assertTrue(UserSession.getInstance().cookie.contains("key="))
        assertEquals("Wrong email or password", signInAs(email, "wrong-password").message())
    }

    @Test
    fun passwordResetAndChange() {
        val email = signUp()
        UserForgetResetPwdViewModel(app).result { reset(UserEditor().apply { this.email = email }) }.data()
        assertNotNull(server.emailedCode(email))
        UserUpdatePwdViewModel(app).result {
            update(UserEditor().apply {
                oldPassword = "secret1"
                password = "secret2"
            })
        }.data()
        signInAs(email, "secret2").data()
    }

    @Test
    fun userInfoLinesCheckInAndNotice() {
        val email = signUp()
        UserInfoViewModel(app).result { info() }.data()
        val user = UserSession.getInstance().user
        assertEquals(email, user.email)
        assertEquals("0.00", UserSession.getInstance().balance)
        assertTrue(UserSession.getInstance().subLink.ssr.startsWith(server.baseUrl() + "link/"))
        // The lines come from the saved subscription.
        assertEquals(listOf("Line 1", "Line 2"), LineListViewModel(app).result { list() }.data()!!.map { it.name })
        assertEquals("Got 100 MB", UserCheckInViewModel(app).result { checkin() }.data()?.msg)
        assertEquals("Already checked in today", UserCheckInViewModel(app).result { checkin() }.message())
        UserInfoViewModel(app).result { info() }.data()
        assertEquals(user.traffic[0] + (100L shl 20), UserSession.getInstance().user.traffic[0])
        assertEquals("Welcome", NoticeViewModel(app).result { get() }.data()?.content)
        assertFalse(UserSession.getInstance().user.isVip())
    }
}
