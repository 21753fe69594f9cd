package com.ralvovio.demo;

public final class StringIds {
    public static final int app_name = R.string.app_name;
    public static final int connect_config_changed_dialog = R.string.connect_config_changed_dialog;
    public static final int connect_config_changed_dialog_cancel = R.string.connect_config_changed_dialog_cancel;
    public static final int connect_config_changed_dialog_ok = R.string.connect_config_changed_dialog_ok;
    public static final int connect_error_unready = R.string.connect_error_unready;
    public static final int connect_error_vip_expire = R.string.connect_error_vip_expire;
    public static final int connect_status_connected = R.string.connect_status_connected;
    public static final int connect_status_request_secret = R.string.connect_status_request_secret;
    public static final int connect_status_request_secret_failure = R.string.connect_status_request_secret_failure;
    public static final int connect_status_start = R.string.connect_status_start;
    public static final int connection_not_connected = R.string.connection_not_connected;
    public static final int error_retry = R.string.error_retry;
    public static final int setting_day_night_disabled = R.string.setting_day_night_disabled;
    public static final int setting_day_night_enable = R.string.setting_day_night_enable;
    public static final int success_reset_pwd = R.string.success_reset_pwd;
    public static final int user_sign_in_welcome = R.string.user_sign_in_welcome;
    public static final int version_newest = R.string.version_newest;
}
