package com.ralvovio.demo;

public final class StringIds {
    public static final int error_input_email = R.string.error_input_email;
    public static final int error_input_password = R.string.error_input_password;
    public static final int error_input_username_length = R.string.error_input_username_length;
    public static final int error_input_password_length_format = R.string.error_input_password_length_format;
}
