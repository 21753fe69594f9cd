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

final class o0O00OO implements o0Oo0oo {
    private final Context context;
    private final zzfw listener;

    o0O00OO(Context context, zzfw listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Whether hits can be sent now: only on a connected network. */
    @Override
    public boolean zzhy() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** A 2xx answer is a success, a 4xx one fails for good, anything else fails for now. */
    @Override
    public void zzd(List<o0000> hits) {
        for (o0000 hit : hits) {
            if (hit.OooO0Oo() == null) {
                listener.OooO0O0(hit);
                continue;
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(hit.OooO0Oo()).openConnection();
                int code = connection.getResponseCode();
                connection.disconnect();
                if (code / 100 == 2) {
                    listener.OooO0OO(hit);
                } else if (code / 100 == 4) {
                    listener.OooO0O0(hit);
                } else {
                    listener.OooO00o(hit);
                }
            } catch (IOException e) {
                listener.OooO00o(hit);
            }
        }
    }
}
