/*
 * Empty marker interface, used as the return type of several ServiceProvider getters.
 */
package com.google.android.gms.tagmanager;

interface ConfigMarker {}
