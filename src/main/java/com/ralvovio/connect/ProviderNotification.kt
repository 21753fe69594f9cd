/*
 * Feeds a VpnConnectionBase notification its icon, title and pending intent straight from the
 * NotificationConfig given at construction.
 */
package com.ralvovio.connect

import android.app.PendingIntent
import android.content.Context

abstract class ProviderNotification protected constructor(
    context: Context,
    private val config: NotificationConfig
) :
    VpnConnectionBase(context) {
    override fun getIconRes(): Int = config.iconRes

    override fun getTitleRes(): Int = config.titleRes

    override fun getPendingIntent(): PendingIntent? = config.pendingIntent
}
