package com.ralvovio.demo.ui

import rx.functions.Action1

/** Adapts a Kotlin function to the [Action1] callback interface. */
internal class InvokeCallback<T>(private val target: (T) -> Unit) : Action1<T> {
    /**
     * Forwards data unchanged, and any exception from target reaches the caller.
     */
    override fun call(data: T) {
        target.invoke(data)
    }
}
