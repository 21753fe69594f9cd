/*
 * Declares recording a value and getting a ValueConverter by property name.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

interface RuleSet {
  void recordResult(zzl value);
  ValueConverter forProperty(String name);
}
