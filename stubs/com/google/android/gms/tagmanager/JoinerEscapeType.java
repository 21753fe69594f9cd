// Stand-in for Play Services' Tag Manager joiner escape types (not served).
package com.google.android.gms.tagmanager;

final class JoinerEscapeType {
    static final int NONE = 1;
    static final int URL = 2;
    static final int BACKSLASH = 3;

    private JoinerEscapeType() {
    }
}
