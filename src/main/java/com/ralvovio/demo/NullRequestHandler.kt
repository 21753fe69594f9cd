/*
 * A RequestHandler that never builds a follow-up request; intercept always returns null.
 */
package com.ralvovio.demo

import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class NullRequestHandler : RequestHandler {
    override fun intercept(route: Route?, response: Response): Request? {
        return null
    }
}
