/*
 * Signs the user in either interactively, behind a captcha, or automatically from stored
 * credentials. signIn() requires an email, then flatMaps doCaptcha() into a login with the captcha
 * attached to the editor. captcha() supplies the login captcha setting from remote config.
 */
package com.ralvovio.presentation.vm.user

import android.app.Application
import com.ralvovio.demo.R
import com.ralvovio.demo.StringUtils
import com.ralvovio.demo.UserSession
import com.ralvovio.demo.UserSignHelper
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.bean.UserEditor
import com.ralvovio.presentation.remote.RemoteConfigRepository
import com.ralvovio.presentation.vm.Resource

class UserSignInViewModel(application: Application) : CaptchaViewModel<Response?, Resource<Response>?>(application) {

	fun signIn(editor: UserEditor) {
		if (StringUtils.isEmpty(editor.email)) {
			showMessage(R.string.error_input_email)
			return
		}
		val observable =
			doCaptcha().flatMap { captcha -> repository.login(editor.captcha(captcha)) }
		request(observable)
	}

	fun autoSign(force: Boolean = false) {
		// force skips the auto-sign and remember-password preferences, but the logged-in check
		// below still applies.
		if (!force) {
			if (!UserSignHelper.getInstance().isAutoSignEnabled) {
				return
			}
			if (!UserSignHelper.getInstance().isRememberPassword) {
				return
			}
		}
		if (!UserSession.getInstance().isLoggedIn) return
		val editor = UserEditor()
		editor.auto = true
		editor.email = UserSignHelper.getInstance().email
		editor.password = UserSignHelper.getInstance().password
		editor.code = UserSignHelper.getInstance().getCode()
		// Auto sign-in skips the captcha step and marks the request with auto = true.
		val observable = repository.login(editor)
		request(observable)
	}

	override fun captcha(): Int {
		return RemoteConfigRepository.getCaptchaLogin()
	}
}
