package com.ralvovio.demo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved sign-in: the credentials of the last successful sign-in or sign-up, which the
 * automatic sign-in sends again.
 */
public final class UserSignHelper {
    private static final UserSignHelper INSTANCE = new UserSignHelper();

    public static UserSignHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppKeeper.getInstance().getContext().getSharedPreferences("user_sign", Context.MODE_PRIVATE);
    }

    public void saveCredentials(String email, String password, String code) {
        prefs().edit().putString("email", email).putString("password", password).putString("code", code).apply();
    }

    public String getEmail() {
        return prefs().getString("email", "");
    }

    public String getPassword() {
        return prefs().getString("password", "");
    }

    public String getCode() {
        return prefs().getString("code", "");
    }

    /** Credentials are saved. */
    public boolean isSignedIn() {
        return !getEmail().isEmpty() && !getPassword().isEmpty();
    }

    /** The saved credentials sign in again by themselves. */
    public boolean isAutoSignEnabled() {
        return isSignedIn();
    }

    public boolean isRememberPassword() {
        return isSignedIn();
    }
}
