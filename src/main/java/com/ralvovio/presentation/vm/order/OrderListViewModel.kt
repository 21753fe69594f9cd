/*
 * Loads the order list by passing the repository's orders() Observable to request, so results
 * reach data as a Resource of the order list.
 */
package com.ralvovio.presentation.vm.order

import android.app.Application
import com.ralvovio.presentation.bean.Order
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

/**
 * order list view model
 */
class OrderListViewModel(application: Application) :
    BaseViewModel<List<Order>, Resource<List<Order>>>(application) {

    fun list() {
        val api = repository.orders()
        request(api)
    }

}
