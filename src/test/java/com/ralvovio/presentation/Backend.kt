package com.ralvovio.presentation

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.ralvovio.backend.BackendServer
import com.ralvovio.presentation.bean.UserEditor
import com.ralvovio.presentation.remote.RemoteConfigRepository
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource
import com.ralvovio.presentation.vm.user.UserCodeViewModel
import com.ralvovio.presentation.vm.user.UserSignUpViewModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.Observable

/**
 * One backend stand-in for the tests, and the app's hosts pointed at it the way the splash screen
 * finds them (host, remote config, panel host).
 */
object Backend {
    val server: BackendServer = BackendServer().start(0)

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    fun connect() {
        System.setProperty("app.host.url", server.baseUrl())
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        await(RemoteConfigRepository.hostEntities.flatMap { RemoteConfigRepository.loadConfig() }
            .flatMap { RemoteConfigRepository.hostName })
    }

    /** Runs the main looper until the condition holds. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    fun <T> await(observable: Observable<T>): T? {
        var done = false
        var value: T? = null
        observable.subscribe({ value = it }, { throw it }, { done = true })
        waitFor { done }
        return value
    }

    /** What the view model posts for the call. */
    fun <R> observe(register: (LifecycleOwner, Observer<R>) -> Unit, call: () -> Unit): R {
        var result: Any? = null
        register(owner, Observer { result = it })
        call()
        waitFor { result != null }
        @Suppress("UNCHECKED_CAST")
        return result as R
    }

    fun <T, R : Resource<out T>?, V : BaseViewModel<T, R>> V.result(call: V.() -> Unit): R =
        observe(this::observerData) { call() }

    fun <T> Resource<T>?.data(): T? = when (this) {
        is Resource.Success -> data
        is Resource.Failure -> throw AssertionError(throwable.message, throwable)
        else -> throw AssertionError("no result")
    }

    /**
     * Signs a new user up (password secret1, invited with the code if given) with the emailed code,
     * as the sign-up screen does; returns the email.
     */
    fun signUp(invite: String? = null): String {
        val app = RuntimeEnvironment.getApplication()
        val email = "user${System.nanoTime()}@mail.test"
        UserCodeViewModel(app).result { code(email) }.data()
        UserSignUpViewModel(app).result {
            signUp(UserEditor().apply {
                this.email = email
                password = "secret1"
                code = invite
                emailCode = server.emailedCode(email)
            })
        }.data()
        return email
    }
}
