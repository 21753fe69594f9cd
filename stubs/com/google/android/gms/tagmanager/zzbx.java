// Stand-in for Play Services' Tag Manager advertising-info client (not served): a type only here.
package com.google.android.gms.tagmanager;

final class zzbx {
}
