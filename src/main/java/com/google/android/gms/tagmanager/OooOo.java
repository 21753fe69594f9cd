package com.google.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.List;

final class OooOo implements DataLayer.OooO0OO {

    @Override
    public final void OooO0O0(String key) {

    }

    @Override
    public final void OooO0OO(List<DataLayer.OooO00o> dataLayer, long eventTime) {

    }

    @Override
    public final void OooO00o(zzaq dispatcher) {
        // Hands over an empty list so the dispatcher still completes; for example, Oooo000 still
        // counts down its latch.
        dispatcher.zzc(new ArrayList());
    }

}
