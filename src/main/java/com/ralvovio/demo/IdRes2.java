package com.ralvovio.demo;

public final class IdRes2 {
    public static final int btnRefresh = R.id.btnRefresh;
    public static final int image = R.id.image;
}
