package com.ralvovio.presentation.entity

/** A payment request's reply: the payment page under one of several names, and its id. */
class PaymentEntity {
    var result: Result? = null
    var url: String? = null
    var qrcode: String? = null
    var code: String? = null
    var pid: String? = null
    var type: String? = null

    class Result {
        var url: String? = null
    }
}
