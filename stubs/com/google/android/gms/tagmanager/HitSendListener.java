// Stand-in for Play Services' Tag Manager hit send listener (not served).
package com.google.android.gms.tagmanager;

interface HitSendListener {
    /** A send that failed. */
    void onHitSendFailed(Hit hit);

    /** A send that failed for good. */
    void onHitPermanentFailure(Hit hit);

    /** A send that succeeded. */
    void onHitSent(Hit hit);
}
