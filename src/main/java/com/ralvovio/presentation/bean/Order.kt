/*
 * One order: its plan, the price as text and the creation time.
 */
package com.ralvovio.presentation.bean

import java.util.Date

class Order {
    var plan: Plan? = null
    var price: String? = null
    var createTime: Date? = null
}
