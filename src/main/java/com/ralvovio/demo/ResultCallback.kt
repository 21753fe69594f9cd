package com.ralvovio.demo

/**
 * Exactly one outcome per operation. The onFailure message may be null.
 */
interface ResultCallback {
    fun onSuccess()
    fun onCancel()
    fun onFailure(message: String?)
}
