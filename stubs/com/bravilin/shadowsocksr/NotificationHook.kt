// Stand-in for the SSR library's notification hook: the VPN service tells it when it takes a
// service (attachService), has started a profile (onStarted), has stopped (onStopped) and of each
// traffic report (onTrafficUpdated); getNotificationBuilder gives the notification's builder.
package com.bravilin.shadowsocksr

import android.app.Service
import androidx.core.app.NotificationCompat

abstract class NotificationHook {
    abstract fun getNotificationBuilder(): NotificationCompat.Builder

    open fun onStarted(service: Service?, profileName: String?) {}

    open fun onStopped() {}

    open fun onTrafficUpdated(txRate: Long, rxRate: Long, txTotal: Long, rxTotal: Long) {}

    open fun attachService(service: Service) {}
}
