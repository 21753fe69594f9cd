/*
 * Error handler that prints each Throwable's stack trace to standard error.
 */
package com.ralvovio.demo

import rx.functions.Action1

internal object ConnectAdsErrorPrinter : Action1<Throwable> {
    override fun call(t: Throwable) {
        t.printStackTrace()
    }
}
