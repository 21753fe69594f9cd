package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

interface o00O {
  void OooO0O0(zzl value);
  o00OO00O OooO00o(String name);
}
