package com.ralvovio.demo

/**
 * onLoading when an operation starts, then exactly one outcome. The onFailure message may be null.
 */
interface ResultCallback {
    fun onSuccess()
    fun onLoading()
    fun onFailure(message: String?)
}
