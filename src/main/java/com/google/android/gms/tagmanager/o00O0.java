package com.google.android.gms.tagmanager;

import com.google.android.gms.common.util.VisibleForTesting;

/**
 * A hit listener that deletes failed hits once a time limit has passed.
 */
@VisibleForTesting
final class o00O0 implements zzfw {
    private final oo00o OooO00o;

    o00O0(oo00o hitStore) {
        this.OooO00o = hitStore;
    }

    @Override
    public void OooO00o(o0000 hit) {
        long firstSendTime = hit.OooO0OO();
        // Zero means no first send time has been recorded.
        if(firstSendTime == 0 ) {
            // No first send time recorded yet: store the current time.
            OooO00o.OooOO0(hit.OooO0O0(), OooO00o.OooO0oo.currentTimeMillis());
        } else if (firstSendTime + 14400000L < OooO00o.OooO0oo.currentTimeMillis()) {  // 4 hours.
            // Give up on this hit.
            OooO00o.OooOO0o(hit.OooO0O0());
            GtmDebugLog.verbose("Giving up on failed hitId: " + hit.OooO0O0());
        }
    }

    @Override
    public void OooO0O0(o0000 hit) {
        // A permanent failure deletes the hit at once, without waiting for the time limit.
        OooO00o.OooOO0o(hit.OooO0O0());
        GtmDebugLog.verbose("Permanent failure dispatching hitId: " + hit.OooO0O0());
    }

    @Override
    public void OooO0OO(o0000 hit) {
        // Delete the hit once it was dispatched successfully.
        OooO00o.OooOO0o(hit.OooO0O0());
    }
}
