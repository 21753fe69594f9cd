package com.ralvovio.demo

import com.ralvovio.connect.VpnConnectionBase

/**
 * The notification that the V2Ray service shows; the service sets it when it is created.
 */
object NotifierHolder {
    var notifier: VpnConnectionBase? = null
}
