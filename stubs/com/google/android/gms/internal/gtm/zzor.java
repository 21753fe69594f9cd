// Stand-in for Play Services' Tag Manager message helpers (not served).
package com.google.android.gms.internal.gtm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class zzor {
    private zzor() {
    }

    /** A shallow copy: the copy shares the arrays of the original. */
    public static zzl zzk(zzl value) {
        zzl copy = new zzl();
        copy.type = value.type;
        copy.zzqn = value.zzqn;
        copy.zzqo = value.zzqo;
        copy.zzqp = value.zzqp;
        copy.zzqq = value.zzqq;
        copy.zzqr = value.zzqr;
        copy.zzqu = value.zzqu;
        copy.zzqv = value.zzqv;
        copy.zzqw = value.zzqw;
        return copy;
    }

    /** Copies the whole input to the output. */
    public static void zza(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
    }
}
