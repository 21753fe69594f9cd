/*
 * Carries a payment request's plan, price, method, promo code and plan options; the booleans
 * default to false.
 */
package com.ralvovio.presentation.bean

class PayRequestEditor {
    var price: String? = null
    var payType: PayType? = null
    var planId: String? = null
    var autoReset: Boolean = false
    var disableOther: Boolean = false
    var traffic: Boolean = false
    var promo: String? = null
    var payment: String? = null
}
