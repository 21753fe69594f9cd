package com.ralvovio.demo;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.File;

/**
 * Holds the Application, which hands itself in with init from its onCreate, and the paths and
 * build facts read from it.
 */
public final class AppKeeper {
    private static AppKeeper instance;
    private final Application application;

    private AppKeeper(Application application) {
        this.application = application;
    }

    public static void init(Application application) {
        instance = new AppKeeper(application);
    }

    public static AppKeeper getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AppKeeper.init has not run");
        }
        return instance;
    }

    public static AppKeeper from(Context context) {
        if (instance == null) {
            init((Application) context.getApplicationContext());
        }
        return instance;
    }

    public Context getContext() {
        return application;
    }

    public String getString(int resId, Object... formatArgs) {
        return application.getString(resId, formatArgs);
    }

    public String getCachePath() {
        return application.getCacheDir().getAbsolutePath();
    }

    /** Ends with a separator, so that a file name can be appended. */
    public String getLogPath() {
        File dir = application.getExternalFilesDir("log");
        if (dir == null) {
            dir = new File(application.getFilesDir(), "log");
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** The distribution channel, from the manifest's meta-data "channel"; "" without one. */
    public String getChannel() {
        try {
            Bundle data = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return data == null ? "" : data.getString("channel", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Ad test devices are registered in debuggable builds. */
    public boolean isTestDeviceEnabled() {
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
