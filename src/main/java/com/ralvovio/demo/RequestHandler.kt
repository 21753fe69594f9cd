/*
 * A hook that receives an OkHttp route and response and may return a new request; NONE supplies a
 * handler that returns null.
 */
package com.ralvovio.demo

import kotlin.jvm.JvmField
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.io.IOException

interface RequestHandler {
    @Throws(IOException::class)
    fun intercept(route: Route?, response: Response): Request?

    companion object {
        @JvmField
        val NONE: RequestHandler = NullRequestHandler()
    }
}
