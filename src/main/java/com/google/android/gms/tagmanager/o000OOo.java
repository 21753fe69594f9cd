package com.google.android.gms.tagmanager;

/**
 * Two name lookups returning o0O0O00, plus a boolean query.
 */
interface o000OOo {

  o0O0O00 OooO0O0(String name);

  o0O0O00 OooO0OO(String name);

  boolean OooO00o();
}
