// Stand-in for the SSR library's VPN service (on a device the tunnel runs in the native ss-local).
// useProfile moves through the states the app waits for (1 connecting, 2 connected, 3 stopping,
// 4 stopped; 0 before the first profile), tells the notification hook, and once a second while
// connected reports the device's traffic, which a full tunnel carries.
package com.bravilin.shadowsocksr

import android.content.Intent
import android.net.TrafficStats
import android.net.VpnService
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.bravilin.shadowsocksr.database.Profile
import com.ralvovio.demo.IServiceCallback

class SsrVpnService : VpnService() {
    private val binder = ServiceBinder()
    private val callbacks = mutableListOf<IServiceCallback>()
    private val handler = Handler(Looper.getMainLooper())
    private var state = 0
    private var profile: Profile? = null
    private var startTx = 0L
    private var startRx = 0L
    private var lastTx = 0L
    private var lastRx = 0L

    inner class ServiceBinder : Binder() {
        val state: Int
            get() = this@SsrVpnService.state

        fun registerCallback(callback: IServiceCallback) {
            callbacks.add(callback)
        }

        fun unregisterCallback(callback: IServiceCallback) {
            callbacks.remove(callback)
        }

        fun useProfile(id: Int) {
            if (id < 0) stopRunning() else startProfile(id)
        }
    }

    private val trafficTick = object : Runnable {
        override fun run() {
            val tx = sent()
            val rx = received()
            for (callback in callbacks.toList()) callback.trafficUpdated(tx - lastTx, rx - lastRx, tx - startTx, rx - startRx)
            HostSettings.hook?.onTrafficUpdated(tx - lastTx, rx - lastRx, tx - startTx, rx - startRx)
            lastTx = tx
            lastRx = rx
            handler.postDelayed(this, 1000)
        }
    }

    override fun onBind(intent: Intent?): IBinder? =
        if (intent?.action == SERVICE_INTERFACE) super.onBind(intent) else binder

    override fun onDestroy() {
        handler.removeCallbacks(trafficTick)
        super.onDestroy()
    }

    private fun startProfile(id: Int) {
        stopRunning()
        val next = ShadowsocksApp.getInstance().profileManager.getProfile(id)
        if (next == null) {
            changeState(4, HostSettings.failureMessage ?: "No profile $id")
            return
        }
        profile = next
        changeState(1, null)
        HostSettings.hook?.attachService(this)
        changeState(2, null)
        HostSettings.hook?.onStarted(this, next.name)
        startTx = sent()
        startRx = received()
        lastTx = startTx
        lastRx = startRx
        handler.postDelayed(trafficTick, 1000)
    }

    private fun stopRunning() {
        if (state != 1 && state != 2) return
        changeState(3, null)
        handler.removeCallbacks(trafficTick)
        HostSettings.hook?.onStopped()
        stopForeground(true)
        changeState(4, null)
        profile = null
    }

    private fun changeState(next: Int, msg: String?) {
        state = next
        for (callback in callbacks.toList()) callback.stateChanged(next, profile?.name, msg)
    }

    private fun sent(): Long = maxOf(TrafficStats.getTotalTxBytes(), 0L)

    private fun received(): Long = maxOf(TrafficStats.getTotalRxBytes(), 0L)
}
