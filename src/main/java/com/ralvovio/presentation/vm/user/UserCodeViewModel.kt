/*
 * Requests a registration code for an email address. An empty address, or one failing
 * StringUtils.isEmailFormat, shows an error message and returns before any request is made.
 */
package com.ralvovio.presentation.vm.user

import android.app.Application
import com.ralvovio.demo.R
import com.ralvovio.demo.StringUtils
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

class UserCodeViewModel(application: Application) : BaseViewModel<Response?, Resource<Response>?>(application) {

	fun code(email: String) {
		if (StringUtils.isEmpty(email)) {
			showMessage(R.string.error_input_email)
			return
		}
		if (!StringUtils.isEmailFormat(email)) {
			showMessage(R.string.error_email_format)
			return
		}
		val observable = repository.sendRegisterCode(email)
		request(observable)
	}
}
