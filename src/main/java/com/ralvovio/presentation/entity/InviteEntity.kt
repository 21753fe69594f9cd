/*
 * Mutable invite record: paybacks_sum defaults to "0", invite_num to 0, and every other field to
 * null.
 */
package com.ralvovio.presentation.entity

class InviteEntity {
    var code_payback: String? = null

    var paybacks_sum: String = "0"

    var code: Code? = null

    var host: String? = null

    var invite_num:Int = 0

    var paybacks: Paybacks? = null
}
