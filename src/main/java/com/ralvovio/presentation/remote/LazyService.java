package com.ralvovio.presentation.remote;

import com.alibaba.fastjson.parser.Feature;
import com.ralvovio.demo.ClientConfigs;
import com.ralvovio.demo.ConverterFactories;
import com.ralvovio.demo.FastJsonConfig;
import com.ralvovio.demo.HttpClients;

import java.lang.reflect.ParameterizedType;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * This builds the Retrofit service for T once, on first use, and reuses it afterwards.
 */
class LazyService<T> {
    private Class<T> m_t;
    private T mService;
    private static Feature[] features = new Feature[] {Feature.UseObjectArray};
    /**
     * Create instances through a subclass that fixes T, such as new LazyService<ClientApi>() {}.
     * Without one, the superclass is not a ParameterizedType and the cast throws.
     */
    public LazyService() {
        m_t = (Class<T>)
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    private Retrofit.Builder retrofitBuilder() {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(FastJsonConfig.create().withParserFeatures(features))
                .baseUrl(ConverterFactories.parse(RemoteConfigRepository.INSTANCE.getRemoteHostName()));
    }

    private Retrofit buildRetrofit() {
        ClientConfigs.ClientBuilder builder = HttpClients.newBuilder();

        return retrofitBuilder().client(
                builder.addInterceptor(SignatureInterceptor.signer.getInterceptor()).build()
        ).build();
    }

    protected T getService() {
        Object o = mService;
        if (o == null) {
            o = buildRetrofit().create(m_t);
            mService = (T) o;
        }
        return (T) o;
    }
}
