package com.ralvovio.demo;

import com.ralvovio.presentation.bean.Notification;
import com.ralvovio.presentation.bean.Version;

/**
 * A local record of the events that the app reports: each goes to the log, and nothing is sent
 * anywhere.
 */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    private void record(String event) {
        Logger.i("Analytics", event);
    }

    public void reportActiveEvent() {
        record("active");
    }

    public void onAppRated() {
        record("app_rated");
    }

    public void onUpdateCancelled() {
        record("update_cancelled");
    }

    /** Kept in ConfigManager, where the home screen reads the version it offers to update to. */
    public void saveVersion(Version version) {
        ConfigManager.getInstance().setVersion(version);
        record("version " + version.getCode());
    }

    public void addNotification(Notification notification) {
        record("notification " + notification.getId());
    }
}
