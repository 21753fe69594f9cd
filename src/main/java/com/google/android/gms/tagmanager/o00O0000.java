package com.google.android.gms.tagmanager;

final class o00O0000 implements o000OOo {

  @Override
  public o0O0O00 OooO0O0(String handler) {
    return new o00();
  }

  @Override
  public o0O0O00 OooO0OO(String scope) {
    return new o00();
  }

  @Override
  public boolean OooO00o() {
    return false;
  }
}
