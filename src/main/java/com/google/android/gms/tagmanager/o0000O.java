package com.google.android.gms.tagmanager;

/**
 * Single-method callback that receives one boolean value.
 */
interface o0000O {

	void OooO00o(boolean value);

}
