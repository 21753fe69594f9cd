package com.ralvovio.demo;

import android.content.Context;
import android.content.SharedPreferences;

import com.hwangjr.rxbus.RxBus;
import com.ralvovio.presentation.bean.SubLink;
import com.ralvovio.presentation.bean.User;

import java.util.UUID;

/**
 * The signed-in session: the sign-in cookie, the user and subscription links from the last user
 * info, and this device's id. Signing in (a saved cookie) and out post "sign_in_status_changed"
 * with the new SignStatus.
 */
public final class UserSession {
    private static final String SIGN_IN_STATUS_CHANGED = "sign_in_status_changed";
    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppKeeper.getInstance().getContext().getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    /** Made once per install and sent with every request. */
    public synchronized String getDeviceId() {
        String id = prefs().getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs().edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** Signed in and not signed out; an expired session (clear) stays signed in until it signs in again. */
    public boolean isLoggedIn() {
        return prefs().getBoolean("signed_in", false);
    }

    public String getCookie() {
        return prefs().getString("cookie", "");
    }

    public void saveCookie(String cookie) {
        boolean changed = !isLoggedIn();
        prefs().edit().putString("cookie", cookie).putBoolean("signed_in", true).apply();
        if (changed) {
            RxBus.get().post(SIGN_IN_STATUS_CHANGED, SignStatus.User);
        }
    }

    public String getToken() {
        return prefs().getString("token", "");
    }

    public void saveToken(String token) {
        prefs().edit().putString("token", token).apply();
    }

    /** An empty User while no user info has been saved. */
    public User getUser() {
        User user = JsonUtils.fromJson(prefs().getString("user", null), User.class);
        return user == null ? new User() : user;
    }

    public void saveUser(User user) {
        prefs().edit().putString("user", JsonUtils.toJson(user)).apply();
    }

    public String getUserId() {
        return getUser().getId();
    }

    public String getUserName() {
        return getUser().getUserName();
    }

    public String getAvatarUrl() {
        return getUser().getAvatar();
    }

    public String getBalance() {
        return getUser().getMoney();
    }

    public SubLink getSubLink() {
        SubLink link = JsonUtils.fromJson(prefs().getString("sub_link", null), SubLink.class);
        return link == null ? new SubLink() : link;
    }

    public void saveSubLink(SubLink link) {
        prefs().edit().putString("sub_link", JsonUtils.toJson(link)).apply();
    }

    /** The user's share link from the server; empty until one has come. */
    public String getShareUrl() {
        return prefs().getString("share_url", "");
    }

    public void saveShareUrl(String url) {
        prefs().edit().putString("share_url", url).apply();
    }

    /** Drops the expired session's cookie and data; the user stays signed in for a new sign-in. */
    public void clear() {
        prefs().edit().remove("cookie").remove("token").remove("user").remove("sub_link").remove("share_url").apply();
    }

    public void logout() {
        clear();
        prefs().edit().putBoolean("signed_in", false).apply();
        RxBus.get().post(SIGN_IN_STATUS_CHANGED, SignStatus.None);
    }
}
