/*
 * An error callback that swallows any Throwable, so a subscription still has an error handler.
 */
package com.ralvovio.demo

import rx.functions.Action1

object NoOpErrorAction : Action1<Throwable> {
    override fun call(e: Throwable) {
    }
}
