/*
 * Static aliases of four dimension resource ids from R, for code that reads them under these
 * names.
 */
package com.ralvovio.demo;

public final class DimenIds {
    public static final int sizeMarginSmall2 = R.dimen.sizeMarginSmall2;
    public static final int sizeMarginSmall = R.dimen.sizeMarginSmall;
    public static final int size_250 = R.dimen.size_250;
    public static final int size_5 = R.dimen.size_5;
}
