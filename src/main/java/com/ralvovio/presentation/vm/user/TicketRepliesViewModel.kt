/*
 * Loads the replies of the ticket with the given id and passes the Observable to the base class's
 * request(); a null id is forwarded unchecked.
 */
package com.ralvovio.presentation.vm.user

import android.app.Application
import com.ralvovio.presentation.bean.Reply
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

class TicketRepliesViewModel(application: Application) : BaseViewModel<List<Reply?>?, Resource<List<Reply>>?>(application) {

	fun replies(id: String?) {
		val observable = repository.getTicketReplies(id)
		request(observable)
	}
}
