/*
 * Loads user info and, on success, posts a "user_info_updated" event on RxBus unless info() was
 * called with post = false.
 */
package com.ralvovio.presentation.vm.user

import android.app.Application
import com.hwangjr.rxbus.RxBus
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

class UserInfoViewModel(application: Application) : BaseViewModel<Response, Resource<Response>?>(application) {

	var post = true

	fun info(post: Boolean = true) {
		// The flag lives in a field because postSuccess runs later. A second info() call before
		// the first completes changes it for both.
		this.post = post
		val observable = repository.info()
		request(observable)
	}

	override fun postSuccess(t: Response) {
		super.postSuccess(t)
		if (post) RxBus.get().post(
			"user_info_updated",
			""
		)
	}
}
