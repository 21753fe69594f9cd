/*
 * Sends one GET to a URL on each subscription, emits the milliseconds from enqueue to response,
 * then completes. The OkHttp callbacks and an 8-second Rx timer share a SparseBooleanArray whose
 * key 0 records that an outcome arrived. TimeoutAction reads that flag to decide whether to cancel
 * the call and fail the subscriber. With checkStatus set, only status 200 or 204 counts as
 * success.
 */
package com.ralvovio.demo

import android.accounts.NetworkErrorException
import android.util.SparseBooleanArray
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import java.io.IOException
import java.util.concurrent.TimeUnit

class UrlPingOnSubscribe(private val url: String, private val checkStatus: Boolean) :
    Observable.OnSubscribe<Long> {
    override fun call(subscriber: Subscriber<in Long>) {
        // Each subscription builds a new client; every 10-second limit is longer than the 8-second
        // timer below, so a stalled call is ended by the timer.
        val httpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()
        val httpRequest: Request = Request.Builder()
            .url(url)
            .get()
            .build()
        val httpCall: Call = httpClient.newCall(httpRequest)
        Logger.i(
            "ConnectTester",
            "Testing start ... $url"
        )
        // Key 0 is the only entry used; it stays false until one of the callbacks records an
        // outcome.
        val responded = SparseBooleanArray()
        responded.put(0, false)
        // Taken just before enqueue, so the latency includes connection setup and waiting for the
        // response headers.
        val startTime = System.currentTimeMillis()
        httpCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A call that the timer cancelled has already failed with the timeout.
                if (call.isCanceled) return
                // Recording the outcome stops the timer from also reporting a timeout.
                responded.put(0, true)
                subscriber.onError(e)
                Logger.i(
                    "ConnectTester",
                    "Testing error " + url + " " + e.message
                )
            }

            override fun onResponse(call: Call, response: Response) {
                // Set before the status check, so even a rejected status prevents a later timeout
                // error.
                responded.put(0, true)
                // Only the status is read, so the body is closed at once.
                response.close()
                // Example: with checkStatus true a 301 or 500 fails with NetworkErrorException;
                // with it false the same response still emits its latency.
                if (checkStatus) {
                    if (response.code() != 200 && response.code() != 204) {
                        subscriber.onError(NetworkErrorException("Test response not 200"))
                        return
                    }
                }
                Logger.i(
                    "ConnectTester",
                    "Testing success $url "
                )
                // Example: a start of 1,000 ms and a response at 1,250 ms emits 250.
                subscriber.onNext(System.currentTimeMillis() - startTime)
                subscriber.onCompleted()
            }
        })
        // If neither callback has set the flag within 8 seconds, TimeoutAction cancels the call on
        // the main thread, and the canceled check in onFailure stops a second error.
        Observable.timer(8, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TimeoutAction(responded, httpCall, subscriber))
    }
}
