/*
 * Runs when the ping timer fires: if the shared flag shows no response yet, it cancels the HTTP
 * call and fails the subscriber with a TimeoutException.
 */
package com.ralvovio.demo

import android.util.SparseBooleanArray
import okhttp3.Call
import rx.Subscriber
import rx.functions.Action1
import java.util.concurrent.TimeoutException

class TimeoutAction(
    private val responded: SparseBooleanArray,
    private val httpCall: Call,
    private val subscriber: Subscriber<in Long>
) : Action1<Long> {
    override fun call(tick: Long) {
        if (!responded[0]) {
            httpCall.cancel()
            subscriber.onError(
                TimeoutException(
                    "Time out"
                )
            )
        }
    }
}
