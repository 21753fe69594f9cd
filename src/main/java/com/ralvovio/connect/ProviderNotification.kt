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
    override val iconRes: Int
        get() = provider.iconRes

    override val titleRes: Int
        get() = provider.titleRes

    override val pendingIntent: PendingIntent
        get() = provider.notificationIntent
}
