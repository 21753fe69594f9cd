/*
 * Requests a payment for the given editor through the repository and posts the resulting Payment,
 * or the failure, to data through the base request flow.
 */
package com.ralvovio.presentation.vm.pay

import android.app.Application
import com.ralvovio.presentation.bean.PayRequestEditor
import com.ralvovio.presentation.bean.Payment
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

/**
 * payment request
 */
class PayRequestViewModel(application: Application) :
    BaseViewModel<Payment, Resource<Payment>>(application) {

    fun get(editor: PayRequestEditor) {
        val api = repository.requestPayment(editor)
        request(api)
    }

}
