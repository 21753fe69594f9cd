/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package com.ralvovio.connect.v2;

public final class ConfigTypeMapping {
}
