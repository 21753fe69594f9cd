package com.ralvovio.demo.utils.adv;

import android.content.Context;

import rx.Observable;

/**
 * An ad source bound to one location: loadAd(context) starts a load whose result is kept by the
 * source, requestAd(context) gives the load to subscribe to.
 */
public interface AdLoader<T> extends AdProvider<T> {
    AdLocation getAdUnit();

    int getPriority();

    void loadAd(Context context);

    default Observable<T> requestAd(Context context) {
        return loadAd(context, new Object[0]);
    }
}
