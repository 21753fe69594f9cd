// Stand-in for the SSR library's latency test: times a TCP connect to the profile's host and
// port on a background thread and reports the milliseconds, or a failure.
package com.ralvovio.demo

import android.content.Context
import com.bravilin.shadowsocksr.database.Profile
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.Executors

class LatencyTester private constructor() {
    private val executor = Executors.newCachedThreadPool()

    fun test(context: Context, profile: Profile, callback: LatencyCallback) {
        executor.execute {
            val start = System.nanoTime()
            try {
                Socket().use { it.connect(InetSocketAddress(profile.host, profile.remotePort), 5000) }
            } catch (e: Exception) {
                callback.onFailed(profile)
                return@execute
            }
            callback.onSuccess(profile, (System.nanoTime() - start) / 1_000_000)
        }
    }

    companion object {
        private val instance = LatencyTester()

        fun getInstance(): LatencyTester = instance
    }
}

abstract class LatencyCallback {
    open fun onFailed(profile: Profile?) {}

    open fun onSuccess(profile: Profile, elapsed: Long) {}
}
