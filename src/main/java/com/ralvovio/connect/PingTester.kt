/*
 * Measures TCP connect time to a host and port as an Observable that emits one Int of milliseconds
 * and then completes, or fails. Each subscription opens a blocking socket on the subscribing
 * thread and races it against a ten-second timer. If the timer wins, it sends a TimeoutException.
 */
package com.ralvovio.connect

import rx.functions.Action1
import rx.Subscriber
import rx.Observable
import java.net.Socket
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object PingTester {

    fun ping(host: String, port: Int): Observable<Int> {
        return Observable.create(PingOnSubscribe(host, port))
    }

    fun pingOnce(host: String, port: Int): Observable<Int> {
        // Same as ping: each subscription makes exactly one connect attempt.
        return ping(host, port)
    }

    private class PingOnSubscribe(private val host: String, private val port: Int) :
        Observable.OnSubscribe<Int> {
        override fun call(emitter: Subscriber<in Int>) {
            var socket: Socket? = null
            // The timeout sends an error and unsubscribes. The isUnsubscribed checks below then
            // stop a late result from being emitted; a result in time unsubscribes the timer.
            emitter.add(Observable.timer(10, TimeUnit.SECONDS)
                .subscribe(object : Action1<Long> {
                    override fun call(tick: Long?) {
                        try {
                            emitter.onError(TimeoutException("Time out"))
                            emitter.unsubscribe()
                            socket?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }))
            try {
                val start = System.currentTimeMillis()
                socket = Socket(host, port)
                socket.setSoTimeout(10000)
                // The time covers only the connect done in the Socket constructor, since
                // setSoTimeout does no I/O. For example, a start at 1000 ms and a connect at 1042
                // ms gives 42.
                val time = System.currentTimeMillis() - start
                socket.close()
                if (!emitter.isUnsubscribed()) {
                    emitter.onNext(time.toInt())
                    emitter.onCompleted()
                    emitter.unsubscribe()
                }
            } catch (e: Exception) {
                // Errors that arrive after the timeout has already ended the stream are dropped,
                // so the subscriber gets only one terminal event.
                if (!emitter.isUnsubscribed()) {
                    emitter.onError(e)
                    emitter.unsubscribe()
                }
            }
        }
    }
}
