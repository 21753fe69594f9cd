package com.belvetec.ang.service

import android.app.Service
import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.belvetec.ang.AngApplication
import com.ralvovio.connect.ProviderNotification
import com.ralvovio.demo.NotifierHolder
import java.lang.ref.SoftReference
import java.net.InetAddress

/**
 * The VPN service of the V2Ray core: V2RayServiceManager runs the core for it, and it sets up the
 * VPN interface that the core asks for.
 */
class V2RayVpnService : VpnService(), ServiceControl {
    private var tunInterface: ParcelFileDescriptor? = null

    override val service: Service
        get() = this

    override fun onCreate() {
        super.onCreate()
        NotifierHolder.notifier = object : ProviderNotification(this, application as AngApplication) {}
        V2RayServiceManager.setupServiceControl(SoftReference(this))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        V2RayServiceManager.startCore()
        return START_STICKY
    }

    override fun stopCore() {
        V2RayServiceManager.stopCore()
        tunInterface?.close()
        tunInterface = null
        stopSelf()
    }

    override fun protectFd(fd: Int): Boolean = protect(fd)

    /** config names the session: the server the core runs. */
    override fun setupVpn(config: String) {
        tunInterface?.close()
        tunInterface = Builder().setSession(config).setMtu(1500)
            .addAddress(InetAddress.getByName("10.10.10.1"), 30).addRoute(InetAddress.getByName("0.0.0.0"), 0).establish()
    }
}
