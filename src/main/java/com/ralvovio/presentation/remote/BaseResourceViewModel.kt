/*
 * Runs an Rx Observable on the IO scheduler, delivers its results on the main thread and
 * republishes them as Resource values through a private LiveData. Each emitted item becomes
 * Resource.Success and each error becomes Resource.Failure. The optional ResultCallback hears
 * about loading, completion and failure. Subclasses build an Observable from netDataStore and pass
 * it to request; observers register through observerData.
 */
package com.ralvovio.presentation.remote

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.Observable
import com.ralvovio.demo.ResultCallback
import rx.schedulers.Schedulers
import com.ralvovio.presentation.vm.Resource
import kotlin.system.exitProcess

open class BaseResourceViewModel<T, R : Resource<T>>(application: Application) :
    AndroidViewModel(application) {

    private val liveData = MutableLiveData<R>()

    var view: ResultCallback? = null

    fun observerData(owner: LifecycleOwner, observer: Observer<R>) {
        liveData.observe(owner, observer)
    }

    private fun subscriber(): Subscriber<T> {
        return object : Subscriber<T>() {
            override fun onCompleted() {
                // onCompleted fires after the last item, so view.onSuccess always follows the
                // final postSuccess.
                view?.onSuccess()
            }

            override fun onError(e: Throwable) {
                if (e is RemoteException) {
                    // A RemoteException, which SignatureInterceptor throws for a nonzero response
                    // code, ends the process with status 0 before any failure is posted or
                    // reported.
                    exitProcess(0)
                }
                postFailure(e)
                view?.onFailure(e.message)
            }

            override fun onNext(t: T) {
                postSuccess(t)
            }

            override fun onStart() {
                super.onStart()
                view?.onLoading()
            }
        }
    }

    /**
     * Resolves to the NetDataStore singleton, so every subclass uses the same service object.
     */
    protected val netDataStore: VersionApi
        get() = NetDataStore

    protected open fun request(req: Observable<T>) {
        req.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber())
    }

    protected open fun postSuccess(data: T) {
        val res = Resource.Success(data)
        @Suppress("UNCHECKED_CAST")
        liveData.value = res as R
    }

    protected open fun postFailure(throwable: Throwable) {
        val res = Resource.Failure<Nothing>(throwable)
        @Suppress("UNCHECKED_CAST")
        liveData.value = res as R
    }

}
