/*
 * Declares an empty package-private final class with no members.
 */
package com.google.android.gms.tagmanager;

final class o0OO00OO {
}
