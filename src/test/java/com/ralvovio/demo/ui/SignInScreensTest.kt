/*
 * Runs the sign-up, sign-in and password-reset screens against Backend's server and checks their
 * toasts, results and the screens they open. Each test connects first. Emails come from
 * System.nanoTime, directly or through Backend.signUp, so each test works on a fresh account. The
 * server keeps the codes it emails, and the tests read them from there.
 */
package com.ralvovio.demo.ui

import android.app.Activity
import android.widget.EditText
import com.ralvovio.demo.R
import com.ralvovio.demo.UserSession
import com.ralvovio.presentation.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInScreensTest {
    @Before
    fun connect() = Backend.connect()

    /**
     * The text is set directly on the field, with no key events.
     */
    private fun Activity.type(id: Int, text: String) = requireViewById<EditText>(id).setText(text)

    private fun Activity.tap(id: Int) = requireViewById<android.view.View>(id).performClick()

    /**
     * Returns right after the submit tap; the request answers later, so callers wait on toasts or
     * the next screen.
     */
    private fun signIn(email: String, password: String): SignInActivity {
        val signIn = Screens.open(SignInActivity::class.java)
        signIn.type(R.id.inputUsername, email)
        signIn.type(R.id.inputPassword, password)
        signIn.tap(R.id.btnSubmit)
        return signIn
    }

    @Test
    fun signUpWithTheEmailedCodeThenHome() {
        val signIn = Screens.open(SignInActivity::class.java)
        // clickMenuItem fires the options-menu item as a tap on the toolbar would.
        shadowOf(signIn).clickMenuItem(R.id.actionSignUp)
        val signUp = Screens.next(signIn) as SignUpActivity
        val email = "new${System.nanoTime()}@mail.test"
        signUp.type(R.id.inputUsername, email)
        signUp.type(R.id.inputPassword, "secret1")
        signUp.tap(R.id.btnSendCode)
        // The code must exist on the server before it is typed, so the wait loops until it is
        // recorded for this email.
        Backend.waitFor { Backend.server.emailedCode(email) != null }
        signUp.type(R.id.inputCode, Backend.server.emailedCode(email))
        signUp.tap(R.id.btnSubmit)
        Backend.waitFor { signUp.isFinishing }
        assertEquals(signUp.getString(R.string.user_sign_up_success), ShadowToast.getTextOfLatestToast())
        // Hands the sign-up screen's result code back to the sign-in screen as onActivityResult,
        // which is what sends it on to home.
        shadowOf(signIn).receiveResult(signUp.intent, shadowOf(signUp).resultCode, null)
        assertTrue(Screens.next(signIn) is MainDrawerActivity)
    }

    @Test
    fun signInOpensHomeAndAWrongPasswordShowsTheServersMessage() {
        val email = Backend.signUp()
        // Logging out makes the sign-in screen start from a signed-out session for the account
        // just created.
        UserSession.getInstance().logout()
        val wrong = signIn(email, "wrong-password")
        Backend.waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The server's error message is shown in the toast as it arrives.
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast())
        assertFalse(wrong.isFinishing)

        val signIn = signIn(email, "secret1")
        assertTrue(Screens.next(signIn) is MainDrawerActivity)
        // A successful sign-in finishes the sign-in screen, whereas the failed one above left it
        // open.
        assertTrue(signIn.isFinishing)
        // The loading shown while the request ran is gone once it has ended.
        assertTrue(Screens.loadingShownAndHidden())
    }

    @Test
    fun forgottenPasswordRequest() {
        val email = Backend.signUp()
        val signIn = Screens.open(SignInActivity::class.java)
        signIn.tap(R.id.btnForget)
        val forget = Screens.next(signIn) as ForgetActivity
        forget.type(R.id.inputUsername, email)
        forget.tap(R.id.btnSubmit)
        Backend.waitFor { forget.isFinishing }
        assertEquals(forget.getString(R.string.success_reset_pwd), ShadowToast.getTextOfLatestToast())
        assertNotNull(Backend.server.emailedCode(email))
    }
}
