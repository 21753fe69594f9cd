// Stand-in for Play Services' message runtime (not served). Only an empty message, the
// server's "no change" answer, is read here; the wire format of any other is Play Services' own,
// so it is reported as unreadable.
package com.google.android.gms.internal.gtm;

import java.io.IOException;

public abstract class zzuw {
    public static <T extends zzuw> T zza(T message, byte[] data) throws IOException {
        if (data.length != 0) {
            throw new IOException("Message format not supported by this stand-in");
        }
        return message;
    }
}
