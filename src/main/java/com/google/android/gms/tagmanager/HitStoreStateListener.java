package com.google.android.gms.tagmanager;

/**
 * Single-method callback told whether the hit store is now empty.
 */
interface HitStoreStateListener {

	void reportStoreIsEmpty(boolean isEmpty);

}
