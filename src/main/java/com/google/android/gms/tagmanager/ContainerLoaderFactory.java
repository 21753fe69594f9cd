/*
 * Creates a ContainerLoader that gets its service URL from the given ServiceUrlHolder.
 */
package com.google.android.gms.tagmanager;

interface ContainerLoaderFactory {
	ContainerLoader create(ServiceUrlHolder link);
}
