package com.ralvovio.demo;

public final class DimenIds {
    public static final int sizeMarginSmall2 = R.dimen.sizeMarginSmall2;
}
