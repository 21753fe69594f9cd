/*
 * Runs an action with the current user only when the session is logged in; otherwise it opens
 * sign-in and that call's action never runs. checkLogin emits the login state, filters out false,
 * and maps true to a User.
 */
package com.ralvovio.demo.utils

import android.content.Context
import com.ralvovio.demo.AppNavigator
import rx.functions.Action1
import rx.Subscriber
import rx.functions.Func1
import rx.Observable
import com.ralvovio.demo.UserSession
import com.ralvovio.presentation.bean.User

class LoginChecker(private val context: Context) {
    private var subscriber: Subscriber<in Boolean>? = null

    // Emits true when logged in; otherwise emits false and opens the sign-in screen
    private fun createLoginObservable(): Observable<Boolean> {
        return if (isLoggedIn) Observable.just(true) else Observable.create { emitter ->
            emitter.onNext(false)
            subscriber = emitter
            AppNavigator.openSignIn(context)
        }
    }

    fun checkLogin(action: Action1<User>) {
        createLoginObservable()
            .filter(BooleanIdentity)
            .map<User>(CurrentUserMapper)
            .subscribe(action)
    }

    val isLoggedIn: Boolean
        get() = UserSession.getInstance().isLoggedIn()

    private object BooleanIdentity : Func1<Boolean, Boolean> {
        override fun call(bool: Boolean): Boolean {
            return bool
        }
    }

    private object CurrentUserMapper : Func1<Boolean, User> {
        override fun call(bool: Boolean): User {
            // A fresh User is built with only its id taken from UserSession; its other fields keep
            // their defaults.
            val user = User()
            user.id = UserSession.getInstance().userId
            return user
        }
    }
}
