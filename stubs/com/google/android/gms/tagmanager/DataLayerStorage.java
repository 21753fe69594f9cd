// Stand-in for Play Services' Tag Manager persistent data-layer store (not served).
package com.google.android.gms.tagmanager;

import java.util.List;

interface DataLayerStorage {
    List<DataLayer.Entry> loadEntries();

    void saveEntries(List<DataLayer.Entry> entries, long lifetimeMillis);
}
