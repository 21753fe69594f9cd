package com.google.android.gms.tagmanager;

final class LoadEntriesTask implements Runnable {
    private final EntriesLoadedCallback callback;
    private final DataLayerStorage storage;

    LoadEntriesTask(DataLayerStorage storage, EntriesLoadedCallback callback) {
        this.storage = storage;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The entries are loaded when the task runs, not when it is created.
        callback.onEntriesLoaded(storage.loadEntries());
    }
}
