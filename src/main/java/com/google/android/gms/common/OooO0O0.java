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

abstract class OooO0O0 extends zzn {
    private int OooO0oO;

    protected OooO0O0(byte[] bArr) {
        Preconditions.checkArgument(bArr.length == 25);
        this.OooO0oO = Arrays.hashCode(bArr);
    }

    protected static byte[] o00000OO(String str) {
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
            return Arrays.equals(o00000O(), (byte[]) ObjectWrapper.unwrap(wrapper));
        } catch (RemoteException unused) {
            return false;
        }
    }

    abstract byte[] o00000O();

    @Override
    public int hashCode() {
        return this.OooO0oO;
    }

    @Override
    public final IObjectWrapper zzb() {
        return ObjectWrapper.wrap(o00000O());
    }

    @Override
    public final int zzc() {
        return hashCode();
    }
}
