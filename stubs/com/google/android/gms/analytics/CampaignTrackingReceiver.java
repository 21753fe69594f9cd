// Stand-in for Play Services' analytics CampaignTrackingReceiver (not served): a type only here.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;

public abstract class CampaignTrackingReceiver extends BroadcastReceiver {
}
