/*
 * Static aliases of two color resource ids from R, read under these names instead of R.color.
 */
package com.ralvovio.demo;

public final class ColorIds {
    public static final int colorStatusBarLight = R.color.colorStatusBarLight;
    public static final int colorWindowBackground = R.color.colorWindowBackground;
}
