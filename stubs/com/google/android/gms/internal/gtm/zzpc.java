// Stand-in for Play Services' Tag Manager HTTP client (not served): one GET per call.
package com.google.android.gms.internal.gtm;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class zzpc {
    private HttpURLConnection connection;

    /**
     * Opens the URL. A 404 throws FileNotFoundException and a 5xx answer throws zzpe.
     */
    public InputStream zzcj(String url) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        int code = connection.getResponseCode();
        if (code == HttpURLConnection.HTTP_OK) {
            return connection.getInputStream();
        }
        if (code == HttpURLConnection.HTTP_NOT_FOUND) {
            throw new FileNotFoundException(url);
        }
        if (code >= 500) {
            throw new zzpe("Server error " + code);
        }
        throw new IOException("Bad response " + code);
    }

    public void close() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
