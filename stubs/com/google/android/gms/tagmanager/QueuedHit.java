// Stand-in for Play Services' Tag Manager queued hit (not served).
package com.google.android.gms.tagmanager;

interface QueuedHit {
    void process(String hit);
}
