/*
 * Supplies an HttpURLConnection for a given URL, possibly failing with IOException.
 */
package com.google.android.gms.tagmanager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

interface HttpUrlConnectionFactory {
    HttpURLConnection openConnection(URL url) throws IOException;
}
