/*
 * Maps each host entity to a fresh remote config load; the host itself is never read, so every
 * host triggers the same loadConfig call.
 */
package com.ralvovio.demo.ui

import rx.Observable
import rx.functions.Func1
import com.ralvovio.presentation.bean.Config
import com.ralvovio.presentation.entity.HostEntity
import com.ralvovio.presentation.remote.RemoteConfigRepository

internal object HostToConfigMapper : Func1<HostEntity, Observable<out Config>> {
    override fun call(host: HostEntity): Observable<out Config> {
        return RemoteConfigRepository.loadConfig()
    }
}
