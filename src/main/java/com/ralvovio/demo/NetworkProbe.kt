/*
 * Measures how long an HTTP GET to a URL takes and returns the result as an Rx stream of
 * milliseconds.
 */
package com.ralvovio.demo

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object NetworkProbe {
    /**
     * Ping API 判断网络是否正常, 8s 内返回网络延迟, 否则自动失败.
     */
    fun pingLatency(url: String, count: Int = 1, checkStatus: Boolean = false): Observable<Long> {
        // The request is subscribed on the io scheduler and the result is delivered on the Android
        // main thread; UrlPingOnSubscribe emits at most one value, so any count above one changes
        // nothing.
        return Observable.create(
            UrlPingOnSubscribe(
                url,
                checkStatus
            )
        )
            .take(count)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
