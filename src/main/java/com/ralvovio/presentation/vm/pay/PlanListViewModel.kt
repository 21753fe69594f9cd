/*
 * Fetches the plan list from the repository and publishes it to observers as a Resource of the
 * plan list through the base request flow.
 */
package com.ralvovio.presentation.vm.pay

import android.app.Application
import com.ralvovio.presentation.bean.Plan
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource

/**
 * 套餐列表
 */
class PlanListViewModel(application: Application) :
    BaseViewModel<List<Plan>, Resource<List<Plan>>>(application) {

    fun list() {
        val api = repository.getPlans()
        request(api)
    }

}
