/*
 * An action that ignores a loaded app-open ad, for subscribers that need no result.
 */
package com.ralvovio.demo

import com.google.android.gms.ads.appopen.AppOpenAd
import rx.functions.Action1

object NoOpAdAction : Action1<AppOpenAd?> {
    override fun call(ad: AppOpenAd?) {
    }
}
