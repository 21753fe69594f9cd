// Stand-in for Play Services' Tag Manager load failures (not served).
package com.google.android.gms.tagmanager;

enum LoadFailure {
    NO_NETWORK, BAD_RESPONSE, SERVER_ERROR, IO_ERROR
}
