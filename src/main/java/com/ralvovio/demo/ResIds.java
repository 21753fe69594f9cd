package com.ralvovio.demo;

public final class ResIds {
    public static final int textName = R.id.textName;
}
