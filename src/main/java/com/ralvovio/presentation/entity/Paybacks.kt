/*
 * A payback reply: an Int total and a list of items, whose amounts stay strings and whose datetime
 * is a Long.
 */
package com.ralvovio.presentation.entity

class Paybacks {
    var total: Int? = null
    var data: List<Item>? = null

    /** datetime is in seconds. */
    class Item {
        var id: String? = null
        var total: String? = null
        var user_id: String? = null
        var ref_get: String? = null
        var datetime: Long? = null
    }
}
