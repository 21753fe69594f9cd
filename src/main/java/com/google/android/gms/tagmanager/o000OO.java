package com.google.android.gms.tagmanager;

interface o000OO {

  /**
   * Receives a hit ID together with a name.
   */
  void OooO00o(long hitId, String name);

  void OooO0O0();
}
