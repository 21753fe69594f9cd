package com.google.android.gms.tagmanager;

import com.google.android.gms.common.util.VisibleForTesting;

/**
 * A hit listener that deletes failed hits once a time limit has passed.
 */
@VisibleForTesting
final class HitStoreSendListener implements HitSendListener {
    private final PersistentHitStore hitStore;

    HitStoreSendListener(PersistentHitStore hitStore) {
        this.hitStore = hitStore;
    }

    @Override
    public void onHitSendFailed(Hit hit) {
        long firstSendTime = hit.getHitFirstSendTime();
        // Zero means no first send time has been recorded.
        if(firstSendTime == 0 ) {
            // No first send time recorded yet: store the current time.
            hitStore.setHitFirstDispatchTime(hit.getHitId(), hitStore.clock.currentTimeMillis());
        } else if (firstSendTime + 14400000L < hitStore.clock.currentTimeMillis()) {  // 4 hours.
            // Give up on this hit.
            hitStore.deleteHit(hit.getHitId());
            GtmDebugLog.verbose("Giving up on failed hitId: " + hit.getHitId());
        }
    }

    @Override
    public void onHitPermanentFailure(Hit hit) {
        // A permanent failure deletes the hit at once, without waiting for the time limit.
        hitStore.deleteHit(hit.getHitId());
        GtmDebugLog.verbose("Permanent failure dispatching hitId: " + hit.getHitId());
    }

    @Override
    public void onHitSent(Hit hit) {
        // Delete the hit once it was dispatched successfully.
        hitStore.deleteHit(hit.getHitId());
    }
}
