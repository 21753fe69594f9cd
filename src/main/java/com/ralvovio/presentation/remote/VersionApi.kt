/*
 * Contract for fetching app version information as an Rx Observable.
 */
package com.ralvovio.presentation.remote

import rx.Observable
import com.ralvovio.presentation.bean.Version

interface VersionApi {
    /**
     * 版本更新: App Info.
     */
    fun version(): Observable<Version>
}
