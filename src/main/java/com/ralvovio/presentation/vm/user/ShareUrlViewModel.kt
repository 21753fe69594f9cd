package com.ralvovio.presentation.vm.user

import android.app.Application
import com.ralvovio.demo.UserSession
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

class ShareUrlViewModel(application: Application) : BaseViewModel<String?, Resource<String?>?>(application) {

	fun get() {
		// Fetches the share URL and keeps it in the session, where the share screen's code reads it; the result may be null.
		val observable = repository.getShareUrl().doOnNext { UserSession.getInstance().saveShareUrl(it) }
		request(observable)
	}
}
