package com.ralvovio.demo;

public final class StringRes2 {
    public static final int pay_status_error = R.string.pay_status_error;
}
