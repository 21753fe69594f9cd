/*
 * Requests version info through NetDataStore, passes each received Version to
 * Analytics.saveVersion, and then publishes it unchanged through the base request pipeline.
 */
package com.ralvovio.presentation.remote

import android.app.Application
import com.ralvovio.demo.Analytics
import com.ralvovio.presentation.bean.Version
import com.ralvovio.presentation.vm.Resource

class VersionViewModel(application: Application) :
    BaseResourceViewModel<Version, Resource<Version>>(application) {

    fun get() {
        val request = netDataStore.version().map {
            Analytics.getInstance().saveVersion(it)
            return@map it
        }
        request(request)
    }
}
