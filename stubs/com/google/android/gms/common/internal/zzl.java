// Stand-in for Play Services' certificate interface common.internal.zzl (not served).
package com.google.android.gms.common.internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzl {
    IObjectWrapper zzb() throws RemoteException;

    int zzc() throws RemoteException;
}
