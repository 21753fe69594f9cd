/*
 * Asks the repository to close the ticket with the given id and passes the Observable to the base
 * class's request(); a null id is forwarded unchecked.
 */
package com.ralvovio.presentation.vm.user

import android.app.Application
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

class TicketCloseViewModel(application: Application) : BaseViewModel<Response?, Resource<Response>?>(application) {

	fun close(id: String?) {
		val observable = repository.closeTicket(id)
		request(observable)
	}
}
