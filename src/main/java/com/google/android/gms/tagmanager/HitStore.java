package com.google.android.gms.tagmanager;

interface HitStore {

  /**
   * Stores a hit: the time it was made and its URL.
   */
  void putHit(long hitTime, String hitUrl);

  void dispatch();
}
