package com.ralvovio.presentation.entity

/** datetime is in seconds; status 0 is closed. */
open class TicketEntity {
    var id: String? = null
    var title: String? = null
    var content: String? = null
    var status: Int? = null
    var datetime: Long? = null
}
