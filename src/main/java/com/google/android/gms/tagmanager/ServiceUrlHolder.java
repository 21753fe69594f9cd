package com.google.android.gms.tagmanager;

/**
 * The field is never reassigned here, so OooO00o() always returns its initial string.
 */
final class OooOOOO {

    private String OooO00o = "https://www.googletagmanager.com";

    public OooOOOO() {

    }

    public final String OooO00o() {
    	return this.OooO00o;
    }

}
