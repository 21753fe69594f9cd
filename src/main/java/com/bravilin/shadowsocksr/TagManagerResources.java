/*
 * Holds a single int constant, gtm_default_container, and nothing else.
 */
package com.bravilin.shadowsocksr;

public final class TagManagerResources {

  public static final int gtm_default_container = 2131755010;
}
