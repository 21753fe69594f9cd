/*
 * A second error handler that also prints each Throwable's stack trace.
 */
package com.ralvovio.demo

import rx.functions.Action1

internal object ConnectAdsErrorPrinterAlt : Action1<Throwable> {
    override fun call(t: Throwable) {
        t.printStackTrace()
    }
}
