/*
 * Validates a promo code for a plan by requesting getPromo and posting the Promo result.
 */
package com.ralvovio.presentation.vm.pay

import android.app.Application
import com.ralvovio.demo.R
import com.ralvovio.presentation.bean.Promo
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

/**
 * 优惠码
 */
class PromoViewModel(application: Application) :
    BaseViewModel<Promo, Resource<Promo>>(application) {

    /**
     * 验证优惠码
     */
    fun check(code: String?, planId: String?) {
        // A null or empty code posts an input-empty Failure without making a request, so the view
        // callbacks never fire.
        if (code.isNullOrEmpty()) {
            showMessage(R.string.error_input_empty)
            return
        }
        val api = repository.getPromo(code, planId)
        request(api)
    }

}
