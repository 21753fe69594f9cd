// Stand-in for Play Services' Tag Manager stored-entries receiver (not served).
package com.google.android.gms.tagmanager;

import java.util.List;

interface EntriesLoadedCallback {
    void onEntriesLoaded(List<DataLayer.Entry> entries);
}
