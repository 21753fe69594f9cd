/*
 * Publishes one shared boxed Integer constant, defaultValue, equal to 1.
 */
package com.ralvovio.connect.v2;

public final class DefaultVersion {
    public static final Integer defaultValue = 1;
}
