/*
 * Groups getters for configuration parts, each returning either a RuleSet or a ConfigMarker.
 */
package com.google.android.gms.tagmanager;

interface ServiceProvider
{
  RuleSet getConfig();
  ConfigMarker getMacroSet();
  ConfigMarker getRuleSet();
  RuleSet getFunctions();
  ConfigMarker getPredicates();
  ConfigMarker getAppliers();
}
