package com.ralvovio.demo

object AssertionUtil {
    /** The AssertionError that some Android versions throw from a socket's getsockname. */
    fun isAndroidGetsockNameError(e: AssertionError): Boolean =
        e.cause != null && e.message?.contains("getsockname failed") == true
}
