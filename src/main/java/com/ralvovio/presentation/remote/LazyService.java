/*
 * Builds a Retrofit service of type T on first use and caches it until refresh clears it. The base
 * URL is read from RemoteConfigRepository each time a service is built, responses are parsed by
 * fastjson with Feature.UseObjectArray, and every request passes through the signing interceptor
 * added to the HTTP client.
 */
package com.ralvovio.presentation.remote;

import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.ralvovio.demo.HttpClients;

import java.lang.reflect.ParameterizedType;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class LazyService<T> {
    private Class<T> serviceClass;
    private T mService;
    private static Feature[] features = new Feature[] {Feature.UseObjectArray};
    /**
     * Reads T from the generic superclass, so this only works from a subclass that names T, as in
     * new LazyService<ClientApi>() {}; a plain LazyService has Object as its superclass, and the
     * cast to ParameterizedType throws.
     */
    public LazyService() {
        serviceClass = (Class<T>)
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    private Retrofit.Builder retrofitBuilder() {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(Retrofit2ConverterFactory.create().setParserFeatures(features))
                .baseUrl(HttpUrl.parse(RemoteConfigRepository.INSTANCE.getRemoteHostName()));
    }

    private Retrofit buildRetrofit() {
        OkHttpClient.Builder builder = HttpClients.newBuilder();

        return retrofitBuilder().client(
                builder.addInterceptor(SignatureInterceptor.Signer.create()).build()
        ).build();
    }

    protected T getService() {
        T service = mService;
        if (service == null) {
            service = buildRetrofit().create(serviceClass);
            mService = service;
        }
        return service;
    }

    /** Drops the built service, so that the next call builds it for the current host. */
    public void refresh() {
        mService = null;
    }
}
