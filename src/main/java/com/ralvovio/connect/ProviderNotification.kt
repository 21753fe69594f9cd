package com.ralvovio.connect

import android.app.PendingIntent
import android.content.Context

/**
 * Icon, title and intent are read from the config on every access, not copied.
 */
abstract class ProviderNotification protected constructor(
    context: Context,
    private val provider: NotificationConfig
) :
    VpnConnectionBase(context) {
    override fun getIconRes(): Int = provider.iconRes

    override fun getTitleRes(): Int = provider.titleRes

    override fun getPendingIntent(): PendingIntent? = provider.pendingIntent
}
