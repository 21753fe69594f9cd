package com.google.android.gms.tagmanager;

/**
 * Accepts Runnable tasks through OooO00o and a name string through OooO0O0.
 */
interface o0000O00 {

	void OooO00o(Runnable task);

	void OooO0O0(String name);

}
