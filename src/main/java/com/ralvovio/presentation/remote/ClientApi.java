/*
 * Retrofit interface declaring two GET calls, version and config, each returned as an RxJava
 * Observable of the parsed body.
 */
package com.ralvovio.presentation.remote;

import rx.Observable;
import com.ralvovio.presentation.bean.Config;
import com.ralvovio.presentation.bean.Version;

import retrofit2.http.GET;

public interface ClientApi {

    @GET("client/api/v1/version")
    Observable<Version> version();

    @GET("client/api/v1/config")
    Observable<Config> getConfig();
}
