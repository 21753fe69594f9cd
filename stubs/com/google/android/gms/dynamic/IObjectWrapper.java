// Stand-in for Play Services' dynamic.IObjectWrapper (not served).
package com.google.android.gms.dynamic;

public interface IObjectWrapper {
}
