package com.ralvovio.demo;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import com.ralvovio.presentation.bean.Qrcode;
import com.ralvovio.presentation.bean.Version;
import com.ralvovio.presentation.remote.RemoteConfigRepository;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's own settings: the newest version the server announced, the notices already shown,
 * the day/night mode, and the share code.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppKeeper.getInstance().getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public boolean isLoginlessMode() {
        return RemoteConfigRepository.INSTANCE.isLoginless();
    }

    public boolean isUpdateCheckEnabled() {
        return true;
    }

    /** The announced version, or null unless it is newer than this app. */
    public Version getVersion() {
        Version version = JsonUtils.INSTANCE.fromJson(prefs().getString("version", null), Version.class);
        return version != null && version.getCode() > AppUtils.INSTANCE.versionCode() ? version : null;
    }

    public void setVersion(Version version) {
        prefs().edit().putString("version", JsonUtils.INSTANCE.toJson(version)).apply();
    }

    public boolean shouldShowNotice(String id) {
        return !prefs().getStringSet("notices_shown", new HashSet<>()).contains(id);
    }

    public void markNoticeShown(String id) {
        Set<String> shown = new HashSet<>(prefs().getStringSet("notices_shown", new HashSet<>()));
        shown.add(id);
        prefs().edit().putStringSet("notices_shown", shown).apply();
    }

    public int getDayNightMode() {
        return prefs().getInt("day_night", AppCompatDelegate.MODE_NIGHT_NO);
    }

    public void setDayNightMode(int mode) {
        prefs().edit().putInt("day_night", mode).apply();
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    /** A code made from the signed-in user's share link, or from the app's store listing while no link has come. */
    public Qrcode getQrcode() {
        Qrcode qrcode = new Qrcode();
        qrcode.setGenerable(true);
        String link = UserSession.getInstance().getShareUrl();
        qrcode.setContent(!link.isEmpty() ? link : "https://play.google.com/store/apps/details?id=" + AppKeeper.getInstance().getContext().getPackageName());
        return qrcode;
    }
}
