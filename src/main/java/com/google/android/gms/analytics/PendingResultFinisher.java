/*
 * Runnable that finishes a broadcast receiver's pending result, so an asynchronous receive can be
 * ended later from another thread; a null result is skipped.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;

final class PendingResultFinisher implements Runnable {
    private final BroadcastReceiver.PendingResult pendingResult;

    PendingResultFinisher(CampaignTrackingReceiver campaignTrackingReceiver, BroadcastReceiver.PendingResult pendingResult) {
        this.pendingResult = pendingResult;
    }

    @Override
    public void run() {
        if (this.pendingResult != null) {
            this.pendingResult.finish();
        }
    }
}
