/*
 * Holds one payment request's URL, pay id, chosen PayType and a type string.
 */
package com.ralvovio.presentation.bean

class Payment(
    var url: String = "",
    var payId: String = "",
    var payType: PayType? = null,
    var type: String = ""
) {

    /**
     * Set once from the constructor's url. Changing url later does not update it.
     */
    var finished: Boolean = url == "true"

}
