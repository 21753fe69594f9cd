/*
 * Adds page-loading notifications to BaseViewModel for list results: after each base posting, an
 * optional IPageLoading listener hears of loading start, error or success.
 */
package com.ralvovio.presentation.vm

import android.app.Application
import rx.Observable

@Suppress("UNCHECKED_CAST")
class BaseLoadingViewModel<T, E : List<T>, R : Resource<out E>>(application: Application) :
    BaseViewModel<E, R>(application) {

    private var pageLoading: IPageLoading? = null

    override fun postFailure(e: Throwable) {
        super.postFailure(e)
        pageLoading?.onLoadingError()
    }

    override fun request(req: Observable<E>) {
        super.request(req)
        pageLoading?.onLoading()
    }

    override fun postSuccess(list: E) {
        super.postSuccess(list)
        // An empty list is still posted as Success, but the listener is told it failed.
        if (list.isEmpty()) {
            pageLoading?.onLoadingError()
            return
        }
        pageLoading?.onLoadingSuccess()
    }
}
