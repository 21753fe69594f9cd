/*
 * Work scheduled by default runs on RxJava's shared I/O thread pool.
 */
package com.ralvovio.demo

import rx.Scheduler
import rx.schedulers.Schedulers

object AppSchedulers {
    fun defaultScheduler(): Scheduler = Schedulers.io()
}
