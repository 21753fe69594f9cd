/*
 * Requests a password reset. The editor's email must be non-empty and pass
 * StringUtils.isEmailFormat; otherwise an error message is shown and no request is sent.
 */
package com.ralvovio.presentation.vm.user

import android.app.Application
import com.ralvovio.demo.R
import com.ralvovio.demo.StringUtils
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.bean.UserEditor
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

class UserForgetResetPwdViewModel(application: Application) : BaseViewModel<Response?, Resource<Response>?>(application) {

	fun reset(editor: UserEditor) {
		if (StringUtils.isEmpty(editor.email)) {
			showMessage(R.string.error_input_email)
			return
		}
		if (!StringUtils.isEmailFormat(editor.email)) {
			showMessage(R.string.error_email_format)
			return
		}
		// Only the email is checked; the editor's other fields go to resetPassword as they are.
		val observable = repository.resetPassword(editor)
		request(observable)
	}
}
