// Stand-in for the SSR library's ServiceBoundContext, under the names the app calls: OooO0O0
// binds to the VPN service stand-in with the app's callback, OooO0oo and OooOO0 register and
// unregister that callback, OooO0Oo unbinds, OooO0o0 gives the bound service; OooO0o and OooO0oO
// are told when the service connects and disconnects.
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
            OooO0o()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            binder = null
            OooO0oO()
        }
    }

    @Throws(RemoteException::class)
    open fun OooO0o() {}

    open fun OooO0oO() {}

    override fun binderDied() {}

    fun OooO0O0(callback: IServiceCallback) {
        this.callback = callback
        context.bindService(Intent(context, SsrVpnService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    fun OooO0oo() {
        registered = true
        callback?.let { binder?.registerCallback(it) }
    }

    fun OooOO0() {
        registered = false
        callback?.let { binder?.unregisterCallback(it) }
    }

    fun OooO0Oo() {
        binder?.unlinkToDeath(this, 0)
        binder = null
        context.unbindService(connection)
    }

    fun OooO0o0(): SsrVpnService.ServiceBinder? = binder
}
