package com.google.android.gms.tagmanager;

import java.util.List;

/**
 * Two callbacks: whether hits may be sent now, and the hand-off of a list of hits.
 */
interface HitSender {
    boolean okToSend();

    void sendHits(List<Hit> hits);
}
