// Stand-in for Play Services' Tag Manager hit sender (not served): a GET of each hit's URL,
// reported to the listener.
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

final class HttpHitSender implements HitSender {
    private final Context context;
    private final HitSendListener listener;

    HttpHitSender(Context context, HitSendListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Whether hits can be sent now: only on a connected network. */
    @Override
    public boolean okToSend() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** A 2xx answer is a success, a 4xx one fails for good, anything else fails for now. */
    @Override
    public void sendHits(List<Hit> hits) {
        for (Hit hit : hits) {
            if (hit.getHitUrl() == null) {
                listener.onHitPermanentFailure(hit);
                continue;
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(hit.getHitUrl()).openConnection();
                int code = connection.getResponseCode();
                connection.disconnect();
                if (code / 100 == 2) {
                    listener.onHitSent(hit);
                } else if (code / 100 == 4) {
                    listener.onHitPermanentFailure(hit);
                } else {
                    listener.onHitSendFailed(hit);
                }
            } catch (IOException e) {
                listener.onHitSendFailed(hit);
            }
        }
    }
}
