/*
 * Fetches the user's balance as a string from the repository and passes that Observable to the
 * base class's request().
 */
package com.ralvovio.presentation.vm.user

import android.app.Application
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

class UserBalanceViewModel(application: Application) : BaseViewModel<String?, Resource<String?>?>(application) {

	fun get() {
		val observable = repository.getMoney()
		request(observable)
	}
}
