package com.google.android.gms.tagmanager;

/**
 * Callback interface for accepting results of success or error.
 *
 * @param <T> The type of result object to accept.
 */
interface o000O0Oo<T> {

  /**
   * Receives a result.
   */
  void zze(T container);

  /**
   * Receives an integer error code.
   */
  void zzs(int errorCode);

  /**
   * A third callback that carries neither a result nor an error code.
   */
  void zzhj();
}
