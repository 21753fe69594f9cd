package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

interface RuleSet {
  void OooO0O0(zzl value);
  ValueConverter OooO00o(String name);
}
