/*
 * Prints the stack trace of a Throwable; the splash screen uses it as the error callback of its
 * permission request.
 */
package com.ralvovio.demo.ui

import rx.functions.Action1

internal object StartupErrorLogger : Action1<Throwable> {
    override fun call(t: Throwable) {
        t.printStackTrace()
    }
}
