/*
 * Accepts an Int and does nothing with it, as an RxJava Action1.
 */
package com.ralvovio.demo.ui

import rx.functions.Action1

internal object IgnoreIntegerAction : Action1<Int> {
    override fun call(integer: Int) {
    }
}
