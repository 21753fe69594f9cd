/*
 * Loads one ticket by id from the repository and passes the Observable to the base class's
 * request(); a null id is forwarded unchecked.
 */
package com.ralvovio.presentation.vm.user

import android.app.Application
import com.ralvovio.presentation.bean.Ticket
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

class TicketDetailViewModel(application: Application) : BaseViewModel<Ticket?, Resource<Ticket>?>(application) {

	fun get(id: String?) {
		val observable = repository.getTicket(id)
		request(observable)
	}
}
