package com.ralvovio.presentation.bean

/**
 * The signed-in user as the server describes it. cookie comes with a sign-in; avatar is copied in
 * from the user info.
 */
class User {
    var id: String? = null
    var userName: String? = null
    var email: String? = null
    var money: String? = null
    var vipLevel: Int = 0
    var vipExpireDate: String? = null
    /** Bytes: total, used, used today. */
    var traffic: LongArray = LongArray(3)
    var cookie: String? = null
    var avatar: String? = null

    fun isVip(): Boolean = vipLevel > 0
}
