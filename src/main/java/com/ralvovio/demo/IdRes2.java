package com.ralvovio.demo;

public final class IdRes2 {
    public static final int btnRefresh = R.id.btnRefresh;
    public static final int image = R.id.image;
    public static final int animConnect = R.id.animConnect;
    public static final int btnConnect = R.id.btnConnect;
    public static final int btnSubmit = R.id.btnSubmit;
    public static final int inputUsername = R.id.inputUsername;
    public static final int recycler = R.id.recycler;
    public static final int text1 = R.id.text1;
    public static final int textContent = R.id.textContent;
    public static final int textDate = R.id.textDate;
    public static final int textLine = R.id.textLine;
    public static final int textStatus = R.id.textStatus;
    public static final int textTitle = R.id.textTitle;
}
