/*
 * Common contract for cached ad adapters: report their AdType and load ads as Observables.
 */
package com.ralvovio.demo.utils.adv

import android.content.Context
import rx.Observable

interface AdProvider<T> {
    fun getType(): AdType
    fun loadAd(context: Context, vararg params: Any?): Observable<T>
}
