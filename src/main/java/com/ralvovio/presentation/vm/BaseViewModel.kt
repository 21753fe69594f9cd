/*
 * Subscribes to a repository Observable on the io scheduler and turns its outcome into a Resource
 * set on a LiveData that a LifecycleOwner observes. request stores the Observable, then subscribes
 * with a fresh Subscriber whose callbacks run on the main thread: onNext posts Success, while
 * onError posts Failure or reacts to network and auth errors. An optional ResultCallback view
 * hears onLoading, onSuccess and onFailure along the way.
 */
package com.ralvovio.presentation.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import com.hwangjr.rxbus.RxBus
import com.ralvovio.demo.AccountRepository
import com.ralvovio.demo.AppKeeper
import rx.Subscriber
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers
import rx.Observable
import com.ralvovio.demo.ResultCallback
import com.ralvovio.demo.UserRepository
import com.ralvovio.demo.UserSession
import com.ralvovio.demo.UserSignHelper
import rx.functions.Action0
import com.ralvovio.presentation.exception.HttpAuthException
import com.ralvovio.presentation.exception.HttpAuthExpireException
import com.ralvovio.presentation.exception.HttpResponseException
import com.ralvovio.presentation.remote.RemoteConfigRepository
import java.net.ConnectException
import java.net.SocketTimeoutException

@Suppress("UNCHECKED_CAST")
abstract class BaseViewModel<T, R : Resource<out T>?>(application: Application) :
    AndroidViewModel(application) {

    /**
     * Last Observable passed to request, kept so the network-error handler can resubscribe to it.
     */
    private var req: Observable<T>? = null
    var view: ResultCallback? = null
    private var owner: LifecycleOwner? = null

    protected val data = MutableLiveData<R>()

    /**
     * Every subclass request goes through this getter, which returns the AccountRepository object
     * on each access.
     */
    protected val repository: UserRepository
        get() {
            return AccountRepository
        }

    private fun subscriber(): Subscriber<T> {
        return object : Subscriber<T>() {

            override fun onCompleted() {
                view?.onSuccess()
            }

            override fun onError(e: Throwable) {
                // Network errors may be handed to the remote-config check for a retry, auth errors
                // change the session instead of posting a Failure, and anything else posts a
                // Failure.
                when (e) {
                    is SocketTimeoutException, is ConnectException -> {
                        try {
                            // retries the last request when the handler takes over
                            val handled =
                                RemoteConfigRepository.countLaunchAndCheck(Action0 {
                                    req?.let {
                                        request(it)
                                    }
                                })
                            // If the check returns false or throws, the failure is posted and
                            // control falls through to view.onFailure below.
                            if (handled) {
                                return
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        postFailure(e)
                    }

                    is HttpAuthException -> {
                        // No Failure is posted here; the session is logged out and the view still
                        // gets onFailure below.
                        UserSession.getInstance().logout()
                    }

                    is HttpAuthExpireException -> {
                        val signHelper = UserSignHelper.getInstance()
                        // Only a signed-in user whose captcha-login setting equals 1 is cleared
                        // and asked to sign in again through an RxBus event; otherwise it is an
                        // ordinary failure.
                        if (signHelper.isSignedIn && RemoteConfigRepository.getCaptchaLogin() == 1) {
                            UserSession.getInstance().clear()
                            RxBus.get().post("sign_in_request", "")
                        } else {
                            postFailure(e)
                        }
                    }

                    else -> {
                        postFailure(e)
                    }
                }
                // Runs for every error except a network error that the remote-config check
                // reported as handled.
                view?.onFailure(e.message)
            }

            override fun onNext(data: T) {
                postSuccess(data)
            }

            override fun onStart() {
                super.onStart()
                // The view gets onLoading at subscription start, before any result.
                view?.onLoading()
            }
        }
    }

    /**
     * Does nothing until observerData has supplied an owner; then it clears the value and detaches
     * that owner's observers.
     */
    fun destroy() {
        owner?.let {
            data.value = null
            data.removeObservers(it)
        }
    }

    fun observerData(owner: LifecycleOwner, observer: Observer<R>) {
        data.observe(owner, observer)
        // Only the most recent owner is kept, so destroy detaches only that owner's observers.
        this.owner = owner
    }

    protected open fun postFailure(e: Throwable) {
        data.value = Resource.Failure<Nothing>(e) as R
    }

    protected open fun postSuccess(t: T) {
        this.data.value = Resource.Success(t) as R
    }

    protected open fun request(req: Observable<T>) {
        // Stored before subscribing so a retry from onError re-runs the same Observable; results
        // arrive on the main thread, where setting the LiveData value is allowed.
        this.req = req
        req
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber())
    }

    protected fun showMessage(resId: Int) {
        val msg = AppKeeper.getInstance().getString(resId)
        showMessage(msg)
    }

    protected fun showMessage(msg: String) {
        // Posts a Failure wrapping HttpResponseException with code -1 and the text, without
        // calling any view callbacks.
        data.value = Resource.Failure<Nothing>(HttpResponseException(-1, msg)) as R
    }
}
