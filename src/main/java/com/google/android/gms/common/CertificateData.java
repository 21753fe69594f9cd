/*
 * Base for certificate fingerprints that can be compared with any zzl, including one reached
 * through a remote call. The hash is computed once in the constructor from the bytes passed in.
 * equals first compares the other side's zzc hash, then unwraps its zzb bytes and compares them
 * with getBytes, and a RemoteException counts as no match.
 */
package com.google.android.gms.common;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzl;
import com.google.android.gms.common.internal.zzn;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

abstract class CertificateData extends zzn {
    private int hash;

    protected CertificateData(byte[] bytes) {
        // Any input not exactly 25 bytes long is rejected with an IllegalArgumentException.
        Preconditions.checkArgument(bytes.length == 25);
        this.hash = Arrays.hashCode(bytes);
    }

    /**
     * ISO-8859-1 turns each char 0 to 255 into one byte, so a 25-char string gives 25 bytes; Java
     * always supports this charset, hence the AssertionError.
     */
    protected static byte[] latin1Bytes(String str) {
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null || !(obj instanceof zzl)) {
            return false;
        }
        try {
            zzl other = (zzl) obj;
            if (other.zzc() != hashCode()) {
                return false;
            }
            IObjectWrapper wrapper = other.zzb();
            if (wrapper == null) {
                return false;
            }
            return Arrays.equals(getBytes(), (byte[]) ObjectWrapper.unwrap(wrapper));
        } catch (RemoteException unused) {
            return false;
        }
    }

    abstract byte[] getBytes();

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public final IObjectWrapper zzb() {
        return ObjectWrapper.wrap(getBytes());
    }

    @Override
    public final int zzc() {
        return hashCode();
    }
}
