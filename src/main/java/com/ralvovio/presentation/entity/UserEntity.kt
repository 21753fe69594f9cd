/*
 * Bundles a User with an optional gravatar string, an optional SubLink and a nested Info of
 * subscription fields and the latest notice.
 */
package com.ralvovio.presentation.entity

import com.alibaba.fastjson.JSONObject
import com.ralvovio.presentation.bean.SubLink
import com.ralvovio.presentation.bean.User

class UserEntity {
    /**
     * user and info start as fresh objects, so reads need no null check; gravatar and subLink
     * start null.
     */
    var user: User = User()
    var gravatar: String? = null
    var info: Info = Info()
    var subLink: SubLink? = null

    class Info {
        var subUrl: String? = null
        var ssrSubToken: String? = null
        /** The latest notice: id, content, date. */
        var notification: JSONObject? = null
    }
}
