/*
 * A Throwable callback that does nothing, used as a silent error handler.
 */
package com.ralvovio.demo

import rx.functions.Action1

object NoOpThrowableAction : Action1<Throwable> {
    override fun call(t: Throwable) {
    }
}
