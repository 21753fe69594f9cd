/*
 * Maps each loaded config to the repository's host name stream; the config argument is not read,
 * so the result never depends on it.
 */
package com.ralvovio.demo.ui

import rx.Observable
import rx.functions.Func1
import com.ralvovio.presentation.bean.Config
import com.ralvovio.presentation.remote.RemoteConfigRepository

internal object RemoteStringMapper : Func1<Config, Observable<out String>> {
    override fun call(config: Config): Observable<out String> {
        return RemoteConfigRepository.hostName
    }
}
