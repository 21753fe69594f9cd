package com.google.android.gms.tagmanager;

import java.util.List;

final class DataLayerLoadedCallback implements EntriesLoadedCallback {

	private final DataLayer dataLayer;

	DataLayerLoadedCallback(DataLayer dataLayer) {
		this.dataLayer = dataLayer;
	}

	@Override
	public final void onEntriesLoaded(List<DataLayer.Entry> entries) {

		for (DataLayer.Entry entry : entries) {
			this.dataLayer.mergeStored(DataLayer.expandKeyValue(entry.key, entry.value));
		}

		// Counts down only after every entry is stored, so waiters see all of them.
		this.dataLayer.entriesLoaded.countDown();
	}

}
