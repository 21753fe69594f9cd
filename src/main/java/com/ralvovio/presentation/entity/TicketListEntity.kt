/*
 * Turns the nested response wrapper, whose data.data holds TicketEntity items, into Ticket beans.
 * It copies id, title and content, maps the numeric status to an open or closed state, and
 * converts the timestamp in seconds to a Date.
 */
package com.ralvovio.presentation.entity

import com.ralvovio.presentation.bean.Ticket
import java.util.Date

class TicketListEntity {

    var data: Data? = null

    class Data {
        var data: List<TicketEntity>? = null
    }

    fun tickets(): List<Ticket> {
        val tickets = ArrayList<Ticket>()
        val entities = data?.data
        if (entities != null) {
            for (entity in entities) {
                val ticket = Ticket()
                ticket.id = entity.id
                ticket.title = entity.title
                ticket.content = entity.content
                // Only status 0 maps to Closed; any other value, such as 1 or 2, maps to Open.
                ticket.status = if (entity.status == 0) Ticket.State.Closed else Ticket.State.Open
                // Seconds times 1000 gives milliseconds, so 60 becomes 60,000 ms; a null datetime
                // gives the epoch.
                ticket.createDate = Date((entity.datetime ?: 0L) * 1000)
                tickets.add(ticket)
            }
        }
        return tickets
    }

}
