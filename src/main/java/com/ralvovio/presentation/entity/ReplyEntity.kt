package com.ralvovio.presentation.entity

/** A ticket's message; the first of a ticket's list is the ticket itself. */
class ReplyEntity : TicketEntity() {
    var userid: String? = null
}
