package com.google.android.gms.tagmanager;

import java.util.List;

/**
 * Captures the entries and lifetime at construction, and run passes them unchanged to saveEntries.
 */
final class SaveEntriesTask implements Runnable {
    private final long lifetimeMillis;
    private final DataLayerStorage storage;
    private final List entries;

    SaveEntriesTask(DataLayerStorage storage, List entries, long lifetimeMillis) {
        this.storage = storage;
        this.entries = entries;
        this.lifetimeMillis = lifetimeMillis;
    }

    @Override
    public final void run() {
        this.storage.saveEntries(this.entries, this.lifetimeMillis);
    }
}
