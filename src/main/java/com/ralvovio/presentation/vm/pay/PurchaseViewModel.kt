/*
 * Submits a purchase built from the editor and publishes the repository's Response, or its error,
 * to observers through the base request flow.
 */
package com.ralvovio.presentation.vm.pay

import android.app.Application
import com.ralvovio.presentation.bean.PurchaseEditor
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

/**
 * purchase
 */
class PurchaseViewModel(application: Application) :
    BaseViewModel<Response, Resource<Response>>(application) {

    fun purchase(editor: PurchaseEditor) {
        val api = repository.purchase(editor)
        request(api)
    }

}
