/*
 * Supplies the pending intent, icon resource and title resource for a notification.
 */
package com.ralvovio.connect;

import android.app.PendingIntent;

public interface NotificationConfig {
    PendingIntent getPendingIntent();
    int getIconRes();
    int getTitleRes();
}
