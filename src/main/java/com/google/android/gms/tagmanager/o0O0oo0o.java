package com.google.android.gms.tagmanager;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/**
 * Only trim level 20 triggers any action. Configuration changes and low-memory calls do nothing.
 */
final class o0O0oo0o implements ComponentCallbacks2 {
    private final TagManager OooO0oO;

    o0O0oo0o(TagManager tagManager) {
        this.OooO0oO = tagManager;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final void onTrimMemory(int level) {
        // 20: the UI is no longer visible
        if (level == 20) {
            this.OooO0oO.dispatch();
        }
    }
}
