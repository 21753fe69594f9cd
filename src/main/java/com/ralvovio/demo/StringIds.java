/*
 * Static aliases of thirty-five string resource ids from R. Each value is its R.string field, so
 * renaming or removing a string makes its line fail to compile.
 */
package com.ralvovio.demo;

public final class StringIds {
    public static final int app_name = R.string.app_name;
    /**
     * The connect config-changed dialog text with its cancel and ok labels.
     */
    public static final int connect_config_changed_dialog = R.string.connect_config_changed_dialog;
    public static final int connect_config_changed_dialog_cancel = R.string.connect_config_changed_dialog_cancel;
    public static final int connect_config_changed_dialog_ok = R.string.connect_config_changed_dialog_ok;
    /**
     * Connection errors, then the connection status texts.
     */
    public static final int connect_error_unready = R.string.connect_error_unready;
    public static final int connect_error_vip_expire = R.string.connect_error_vip_expire;
    public static final int connect_status_connected = R.string.connect_status_connected;
    public static final int connect_status_request_secret = R.string.connect_status_request_secret;
    public static final int connect_status_request_secret_failure = R.string.connect_status_request_secret_failure;
    public static final int connect_status_start = R.string.connect_status_start;
    public static final int connection_not_connected = R.string.connection_not_connected;
    public static final int error_retry = R.string.error_retry;
    /**
     * Day-night setting labels, the password reset success text, the sign-in welcome and the
     * newest-version text.
     */
    public static final int setting_day_night_disabled = R.string.setting_day_night_disabled;
    public static final int setting_day_night_enable = R.string.setting_day_night_enable;
    public static final int success_reset_pwd = R.string.success_reset_pwd;
    public static final int user_sign_in_welcome = R.string.user_sign_in_welcome;
    public static final int version_newest = R.string.version_newest;
    /**
     * Copy, email dialog, rating dialog and version update dialog texts.
     */
    public static final int copy_success = R.string.copy_success;
    public static final int dialog_email_copy = R.string.dialog_email_copy;
    public static final int dialog_email_title = R.string.dialog_email_title;
    public static final int dialog_rate_cancel = R.string.dialog_rate_cancel;
    public static final int dialog_rate_select = R.string.dialog_rate_select;
    public static final int dialog_rate_title = R.string.dialog_rate_title;
    public static final int dialog_version_update = R.string.dialog_version_update;
    /**
     * A group link error, pay errors and results, and the plan purchase success text.
     */
    public static final int error_telegram_group = R.string.error_telegram_group;
    public static final int pay_error_open_alipay = R.string.pay_error_open_alipay;
    public static final int pay_status_error = R.string.pay_status_error;
    public static final int pay_status_success = R.string.pay_status_success;
    public static final int shop_plan_purchase_success = R.string.shop_plan_purchase_success;
    public static final int success_upload_password = R.string.success_upload_password;
    public static final int text_cancel = R.string.text_cancel;
    /**
     * Input checks for email, password, username length and password length or format.
     */
    public static final int error_input_email = R.string.error_input_email;
    public static final int error_input_password = R.string.error_input_password;
    public static final int error_input_username_length = R.string.error_input_username_length;
    public static final int error_input_password_length_format = R.string.error_input_password_length_format;
}
