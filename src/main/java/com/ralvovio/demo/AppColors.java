/*
 * Gives other code the accent and primary colour resource ids.
 */
package com.ralvovio.demo;

public final class AppColors {
    public static final int accent = R.color.accent;
    public static final int primary = R.color.primary;
}
