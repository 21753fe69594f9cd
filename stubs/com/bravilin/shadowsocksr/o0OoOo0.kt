// Stand-in for the SSR library's notification hook: the VPN service tells it when it takes a
// service (OooO0o0), has started a profile (OooO0O0), has stopped (OooO0OO) and of each traffic
// report (OooO0Oo); OooO00o gives the notification's builder.
package com.bravilin.shadowsocksr

import android.app.Service
import androidx.core.app.NotificationCompat

abstract class o0OoOo0 {
    abstract fun OooO00o(): NotificationCompat.Builder

    open fun OooO0O0(service: Service?, profileName: String?) {}

    open fun OooO0OO() {}

    open fun OooO0Oo(txRate: Long, rxRate: Long, txTotal: Long, rxTotal: Long) {}

    open fun OooO0o0(service: Service) {}
}
