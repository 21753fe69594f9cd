/*
 * Gives concrete connection providers read-only views of the route, proxied-app list, UDP, IPv6,
 * line and direct-routing settings. Each value is read again from ConnectConfig or ConnectKeeper
 * on every access, so a provider always sees the latest saved value. Connection state is read from
 * and written back to ConnectKeeper.
 */
package com.ralvovio.connect

import android.content.Context
import com.ralvovio.demo.AppKeeper

abstract class BaseConnectProvider : ProxyController {
    protected val appContext: Context
        protected get() = AppKeeper.getInstance().context

    protected val proxyMode: ProxyMode
        protected get() = ConnectConfig.getRoute()

    protected val proxyAppList: String
        protected get() = ConnectConfig.getProxyAppList()

    protected val isUdp: Boolean
        protected get() = ConnectConfig.isUdp()

    protected val isProxyApp: Boolean
        protected get() = ConnectConfig.isProxyApp()

    protected val isIpv6: Boolean
        protected get() = ConnectConfig.isIpv6()

    protected val currentLine: Line?
        protected get() = ConnectKeeper.getLastLine()

    protected val routingDirect: Array<String>?
        protected get() = ConnectConfig.getRoutingDirect()

    override fun isConnected(): Boolean {
        return ConnectKeeper.getState() === ConnectState.Connected
    }

    protected open fun updateState(state: ConnectState, message: String) {
        ConnectKeeper.setState(appContext, state, message)
    }

    protected fun createNotification(
        context: Context,
        config: NotificationConfig
    ): ProviderNotification {
        // The anonymous subclass makes the abstract ProviderNotification usable here; its icon,
        // title and pending intent all come from config.
        return object : ProviderNotification(context, config) {}
    }
}
