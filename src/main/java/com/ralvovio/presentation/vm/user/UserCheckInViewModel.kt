/*
 * Checks the user in behind a captcha: doCaptcha() emits a captcha value that flatMap feeds into
 * repository.checkIn(). captcha() overrides CaptchaViewModel's hook with the check-in captcha
 * setting from remote config.
 */
package com.ralvovio.presentation.vm.user

import android.app.Application
import com.ralvovio.presentation.bean.Result
import com.ralvovio.presentation.remote.RemoteConfigRepository
import com.ralvovio.presentation.vm.Resource

class UserCheckInViewModel(application: Application) : CaptchaViewModel<Result?, Resource<Result>?>(application) {

	fun checkin() {
		val observable = doCaptcha().flatMap { captcha ->
			repository.checkIn(
				captcha
			)
		}
		request(observable)
	}

	override fun captcha(): Int {
		return RemoteConfigRepository.getCaptchaCheckin()
	}
}
