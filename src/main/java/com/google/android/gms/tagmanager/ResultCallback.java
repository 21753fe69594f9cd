package com.google.android.gms.tagmanager;

/**
 * Callback interface for accepting results of success or error.
 *
 * @param <T> The type of result object to accept.
 */
interface ResultCallback<T> {

  /**
   * Receives a result.
   */
  void onSuccess(T container);

  /**
   * Receives the failure.
   */
  void onFailure(LoadFailure failure);

  /**
   * A third callback that carries neither a result nor an error code.
   */
  void onLoadStarted();
}
