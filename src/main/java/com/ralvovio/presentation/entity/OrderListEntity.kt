/*
 * The orders sit two levels down, under data.data, and either level may be null.
 */
package com.ralvovio.presentation.entity

import com.ralvovio.presentation.bean.Order

class OrderListEntity {
    var data: Data? = null

    class Data {
        var data: List<Order>? = null
    }
}
