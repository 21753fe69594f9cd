package com.google.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.List;

final class NoOpPersistentStore implements DataLayer.PersistentStore {

    @Override
    public final void removeEntries(String key) {

    }

    @Override
    public final void saveEntries(List<DataLayer.Entry> entries, long lifetimeMillis) {

    }

    @Override
    public final void loadSaved(EntriesLoadedCallback callback) {
        // Hands over an empty list so the callback still completes; for example,
        // DataLayerLoadedCallback still counts down its latch.
        callback.onEntriesLoaded(new ArrayList());
    }

}
