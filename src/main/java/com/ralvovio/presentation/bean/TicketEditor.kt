/*
 * What the ticket calls send: an id, a title and content, all null by default.
 */
package com.ralvovio.presentation.bean

class TicketEditor {
    var id: String? = null
    var title: String? = null
    var content: String? = null
}
