/*
 * Fetches the list of notifications from the repository and passes that Observable to the base
 * class's request(), with no filtering or checks here.
 */
package com.ralvovio.presentation.vm.user

import android.app.Application
import com.ralvovio.presentation.bean.Notification
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

class NoticesViewModel(application: Application) : BaseViewModel<List<Notification?>?, Resource<List<Notification>>?>(application) {

	fun get() {
		val observable = repository.getNotifications()
		request(observable)
	}
}
