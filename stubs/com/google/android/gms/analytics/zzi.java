// Stand-in for Play Services' analytics measurement part (not served): a type only here.
package com.google.android.gms.analytics;

interface zzi {
}
