/*
 * Loads the user's tickets from the repository and passes the Observable to the base class's
 * request(), adding no paging, filtering or checks.
 */
package com.ralvovio.presentation.vm.user

import android.app.Application
import com.ralvovio.presentation.bean.Ticket
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

class TicketListViewModel(application: Application) : BaseViewModel<List<Ticket?>?, Resource<List<Ticket>>?>(application) {

	fun list() {
		val observable = repository.getTickets()
		request(observable)
	}
}
