package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;

final class OooO00o implements Runnable {
    private final BroadcastReceiver.PendingResult OooO0oO;

    OooO00o(CampaignTrackingReceiver campaignTrackingReceiver, BroadcastReceiver.PendingResult pendingResult) {
        this.OooO0oO = pendingResult;
    }

    @Override
    public void run() {
        if (this.OooO0oO != null) {
            this.OooO0oO.finish();
        }
    }
}
