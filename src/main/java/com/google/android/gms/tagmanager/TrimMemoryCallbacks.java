package com.google.android.gms.tagmanager;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/**
 * Only trim level 20 triggers any action. Configuration changes and low-memory calls do nothing.
 */
final class TrimMemoryCallbacks implements ComponentCallbacks2 {
    private final TagManager tagManager;

    TrimMemoryCallbacks(TagManager tagManager) {
        this.tagManager = tagManager;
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
            this.tagManager.dispatch();
        }
    }
}
