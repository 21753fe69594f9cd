package com.google.android.gms.tagmanager;

/**
 * The field is never reassigned here, so getServiceUrl() always returns its initial string.
 */
final class ServiceUrlHolder {

    private String serviceUrl = "https://www.googletagmanager.com";

    public ServiceUrlHolder() {

    }

    public final String getServiceUrl() {
    	return this.serviceUrl;
    }

}
