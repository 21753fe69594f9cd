package com.ralvovio.demo

/**
 * Error handler for the repeating show attempt; prints the stack trace.
 */
internal object ConnectAdsErrorPrinterAlt : Action1<Throwable> {
    override fun call(t: Throwable) {
        t.printStackTrace()
    }
}
