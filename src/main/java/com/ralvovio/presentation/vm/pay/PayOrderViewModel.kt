package com.ralvovio.presentation.vm.pay

import android.app.Application
import com.ralvovio.presentation.bean.PayRequestEditor
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

/**
 * pay order
 */
class PayOrderViewModel(application: Application) :
    BaseViewModel<Response, Resource<Response>>(application) {

    fun get(editor: PayRequestEditor) {
        // Uses the same editor type as PayRequestViewModel but calls checkout, which yields a
        // Response.
        val api = repository.checkout(editor)
        request(api)
    }

}
