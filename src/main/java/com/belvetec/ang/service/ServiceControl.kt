/*
 * Gives the V2Ray manager access to the running service, core stop, socket protection and VPN
 * setup.
 */
package com.belvetec.ang.service

import android.app.Service

interface ServiceControl {

    val service: Service

    fun stopCore()

    fun protectFd(fd: Int): Boolean

    fun setupVpn(config: String)
}
