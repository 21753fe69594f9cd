/*
 * Turns the nested response wrapper, whose data.data holds ReplyEntity items, into Reply beans. It
 * copies id, content and user id, and converts the timestamp in seconds to a Date.
 */
package com.ralvovio.presentation.entity

import com.ralvovio.presentation.bean.Reply
import java.util.Date

class ReplyListEntity {

    var data: Data? = null

    class Data {
        var data: List<ReplyEntity>? = null
    }

    fun replies(): List<Reply> {
        val replies = ArrayList<Reply>()
        val entities = data?.data
        // A missing outer or inner data gives an empty list, never null.
        if (entities != null) {
            for (entity in entities) {
                val reply = Reply()
                reply.id = entity.id
                reply.content = entity.content
                reply.userId = entity.userid
                // datetime is in seconds and Date wants milliseconds, so 1700 becomes 1,700,000
                // ms; a null datetime gives the epoch.
                reply.createDate = Date((entity.datetime ?: 0L) * 1000)
                replies.add(reply)
            }
        }
        return replies
    }

}
