package com.ralvovio.presentation.vm.user

import android.app.Application
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

class ShareUrlViewModel(application: Application) : BaseViewModel<String?, Resource<String?>?>(application) {

	fun get() {
		// Fetches the share URL; the result may be null.
		val o = netDataStore.getShareUrl()
		request(o)
	}
}
