/*
 * Singleton that implements VersionApi by delegating to the lazily provided ClientApi service, and
 * also exposes that service's config stream.
 */
package com.ralvovio.presentation.remote

import rx.Observable
import com.ralvovio.presentation.bean.Config
import com.ralvovio.presentation.bean.Version

object NetDataStore : LazyService<ClientApi>(), VersionApi {

    override fun version(): Observable<Version> {
        return service.version()
    }

    fun getConfig(): Observable<Config> {
        return service.config
    }

}
