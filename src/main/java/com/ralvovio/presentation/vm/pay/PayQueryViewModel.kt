/*
 * Checks a payment by id; the Boolean from checkPayment reaches observers through the base request
 * flow as a Resource.
 */
package com.ralvovio.presentation.vm.pay

import android.app.Application
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

/**
 * query
 */
class PayQueryViewModel(application: Application) :
    BaseViewModel<Boolean, Resource<Boolean>>(application) {

    fun get(pid: String) {
        val api = repository.checkPayment(pid)
        request(api)

    }

}
