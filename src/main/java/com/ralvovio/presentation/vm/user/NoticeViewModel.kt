/*
 * Fetches the single current notice from the repository and passes that Observable to the base
 * class's request(), adding no logic of its own.
 */
package com.ralvovio.presentation.vm.user

import android.app.Application
import com.ralvovio.presentation.bean.Notification
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

class NoticeViewModel(application: Application) : BaseViewModel<Notification?, Resource<Notification>?>(application) {

	fun get() {
		val observable = repository.getNotice()
		request(observable)
	}
}
