/*
 * Forwards one memory signal to the TagManager given at construction by calling its dispatch; it
 * keeps no other state.
 */
package com.google.android.gms.tagmanager;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/**
 * Only TRIM_MEMORY_UI_HIDDEN (level 20) triggers any action. Configuration changes and low-memory
 * calls do nothing.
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
        // The level is checked for equality, so more severe trim levels reported in its place also
        // do nothing.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            this.tagManager.dispatch();
        }
    }
}
