/*
 * Checks sign-up input in a fixed order: email present, password present, email at least 6
 * characters, password at least 6. The first failure shows its message and stops. Only then is a
 * captcha obtained and the sign-up request submitted through the base class's request.
 */
package com.ralvovio.presentation.vm.user

import android.app.Application
import com.ralvovio.demo.AppKeeper
import com.ralvovio.demo.StringIds
import com.ralvovio.demo.StringUtils
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.bean.UserEditor
import com.ralvovio.presentation.remote.RemoteConfigRepository
import com.ralvovio.presentation.vm.Resource

class UserSignUpViewModel(application: Application) :
    CaptchaViewModel<Response, Resource<Response>>(application) {


    /**
     * Supplies the registration captcha value from remote configuration to the CaptchaViewModel
     * base.
     */
    override fun captcha(): Int {
        return RemoteConfigRepository.getCaptchaRegister()
    }

    fun signUp(editor: UserEditor) {
        if (StringUtils.isEmpty(editor.email)) {
            showMessage(StringIds.error_input_email);
            return
        }
        if (StringUtils.isEmpty(editor.password)) {
            showMessage(StringIds.error_input_password);
            return
        }
        // The email length check shows the username-length message; an email of length 5 is
        // rejected and one of length 6 passes.
        if (editor.email.length < 6) {
            showMessage(StringIds.error_input_username_length);
            return
        }

        if (editor.password.length < 6) {
            // The minimum length of 6 is formatted into the message, so it has to match the check
            // above.
            var message =
                AppKeeper.getInstance().getString(StringIds.error_input_password_length_format, 6)
            showMessage(message);
            return
        }

        // The sign-up call runs only after doCaptcha emits, with that captcha attached to the
        // editor.
        val observable =
            doCaptcha().flatMap { captcha -> repository.signUp(editor.captcha(captcha)) }
        request(observable)
    }
}
