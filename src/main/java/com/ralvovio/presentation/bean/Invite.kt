package com.ralvovio.presentation.bean

class Invite {
    var code: String? = null
    var inviteNum: Int = 0
    var backRate: String? = null
    var backSum: String? = null
    var backNum: Int = 0
    var host: String? = null
    var backList: List<Item>? = null

    /** One payback: what an invited user paid (total) and what came back (back). */
    class Item {
        var id: String? = null
        var total: String? = null
        var userId: String? = null
        var back: String? = null
        var time: String? = null
    }
}
