/*
 * Prints the stack trace of any Throwable passed to it, for use as an Rx error callback.
 */
package com.ralvovio.demo.ui

import rx.functions.Action1

internal object PayFlowErrorLogger : Action1<Throwable> {
    override fun call(t: Throwable) {
        t.printStackTrace()
    }
}
