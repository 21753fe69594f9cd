package com.ralvovio.demo

import com.ralvovio.presentation.bean.Reply
import com.ralvovio.presentation.bean.Ticket

/**
 * A ticket's state as shown to the user, and whose reply a reply is.
 */
object TicketStatusFormatter {
    /** The signed-in user wrote this reply (any other writer is the service). */
    fun isUserReply(reply: Reply): Boolean = reply.userId == UserSession.getInstance().userId

    fun format(ticket: Ticket): String = AppKeeper.getInstance().getString(
        when (ticket.status) {
            Ticket.State.Open -> R.string.ticket_state_open
            Ticket.State.Replied -> R.string.ticket_state_replied
            Ticket.State.Closed -> R.string.ticket_state_closed
        }
    )
}
