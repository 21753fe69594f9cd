/*
 * A notice reply whose fields sit under data, which may be null.
 */
package com.ralvovio.presentation.entity

class NoticeEntity {
    var data: Data? = null

    class Data {
        var id: String? = null
        var date: String? = null
        var content: String? = null
    }
}
