/*
 * Sends a reply described by the given TicketEditor to the repository and passes the resulting
 * Observable to the base class's request(); no editor fields are checked here.
 */
package com.ralvovio.presentation.vm.user

import android.app.Application
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.bean.TicketEditor
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

class TicketReplyViewModel(application: Application) : BaseViewModel<Response?, Resource<Response>?>(application) {

	fun reply(editor: TicketEditor) {
		val observable = repository.replyTicket(editor)
		request(observable)
	}
}
