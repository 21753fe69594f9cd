package com.google.android.gms.tagmanager;

final class OooO00o implements OooO0O0 {
    private final zzy OooO0OO;
    private final boolean OooO0O0;
    private Long OooO00o;

    OooO00o(zzy store, boolean timeBased) {
        this.OooO0OO = store;
        this.OooO0O0 = timeBased;
    }

    @Override
    public final boolean OooO00o(Container container) {

        // Time-based mode compares the container timestamp plus a cached offset against the
        // current value from OooO00o_5.
        if (this.OooO0O0) {

            long timestamp = container.getLastRefreshTime();

            // the offset is read once and then reused
            if (this.OooO00o == null)
                this.OooO00o = this.OooO0OO.OooO.OooO0O0();

            // Equality still counts as fresh: timestamp 1000 plus offset 500 against 1500 gives
            // true.
            boolean fresh = timestamp + this.OooO00o >= this.OooO0OO.OooO00o_5.currentTimeMillis();

            return fresh;
        } else {

            // Otherwise the container is accepted only when OooO0o0() returns false.
            boolean result = !container.isDefault();

            return result;
        }
    }
}
