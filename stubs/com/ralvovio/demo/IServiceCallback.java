// Stand-in for the SSR library's AIDL callback (generated into the app's package): the VPN
// service stand-in reports its state and traffic through it.
package com.ralvovio.demo;

import android.os.Binder;
import android.os.RemoteException;

public interface IServiceCallback {
    void stateChanged(int state, String profileName, String msg) throws RemoteException;

    void trafficUpdated(long txRate, long rxRate, long txTotal, long rxTotal) throws RemoteException;

    abstract class Stub extends Binder implements IServiceCallback {
    }
}
