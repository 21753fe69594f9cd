/*
 * One ticket reply: its text, author id and creation date, each nullable.
 */
package com.ralvovio.presentation.bean

import java.util.Date

class Reply {
    var id: String? = null
    var content: String? = null
    var userId: String? = null
    var createDate: Date? = null
}
