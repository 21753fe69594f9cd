/*
 * Open subclass of HttpResponseException that passes its code and message unchanged to the base
 * constructor.
 */
package com.ralvovio.presentation.exception

open class HttpAuthException(private val code: Int, override val message: String) :
    HttpResponseException(code, message)
