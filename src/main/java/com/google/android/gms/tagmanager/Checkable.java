/*
 * Contract for objects that report through isEnabled whether they are active.
 */
package com.google.android.gms.tagmanager;

interface Checkable {
  boolean isEnabled();
}
