// Stand-in for the SSR library's ServiceBoundContext: attachService binds to the VPN service
// stand-in with the app's callback, registerCallback and unregisterCallback register and
// unregister that callback, detachService unbinds, getService gives the bound service;
// onServiceConnected and onServiceDisconnected are told when the service connects and disconnects.
package com.bravilin.shadowsocksr

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.ralvovio.demo.IServiceCallback

open class ServiceBoundContext(private val context: Context) : IBinder.DeathRecipient {
    private var binder: SsrVpnService.ServiceBinder? = null
    private var callback: IServiceCallback? = null
    private var registered = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val bound = service as? SsrVpnService.ServiceBinder ?: return
            bound.linkToDeath(this@ServiceBoundContext, 0)
            binder = bound
            if (registered) callback?.let { bound.registerCallback(it) }
            this@ServiceBoundContext.onServiceConnected()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            binder = null
            this@ServiceBoundContext.onServiceDisconnected()
        }
    }

    @Throws(RemoteException::class)
    open fun onServiceConnected() {}

    open fun onServiceDisconnected() {}

    override fun binderDied() {}

    fun attachService(callback: IServiceCallback) {
        this.callback = callback
        context.bindService(Intent(context, SsrVpnService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    fun registerCallback() {
        registered = true
        callback?.let { binder?.registerCallback(it) }
    }

    fun unregisterCallback() {
        registered = false
        callback?.let { binder?.unregisterCallback(it) }
    }

    fun detachService() {
        binder?.unlinkToDeath(this, 0)
        binder = null
        context.unbindService(connection)
    }

    fun getService(): SsrVpnService.ServiceBinder? = binder
}
