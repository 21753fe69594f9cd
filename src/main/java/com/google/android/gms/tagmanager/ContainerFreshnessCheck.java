package com.google.android.gms.tagmanager;

final class ContainerFreshnessCheck implements ContainerCheck {
    private final ContainerHolderImpl holder;
    private final boolean timeBased;
    private Long refreshPeriodMillis;

    ContainerFreshnessCheck(ContainerHolderImpl holder, boolean timeBased) {
        this.holder = holder;
        this.timeBased = timeBased;
    }

    @Override
    public final boolean check(Container container) {

        // Time-based mode compares the container timestamp plus a cached offset against the
        // current time from the holder's clock.
        if (this.timeBased) {

            long timestamp = container.getLastRefreshTime();

            // the offset is read once and then reused
            if (this.refreshPeriodMillis == null)
                this.refreshPeriodMillis = this.holder.refreshPeriod.getMillis();

            // Equality still counts as fresh: timestamp 1000 plus offset 500 against 1500 gives
            // true.
            boolean fresh = timestamp + this.refreshPeriodMillis >= this.holder.clock.currentTimeMillis();

            return fresh;
        } else {

            // Otherwise the container is accepted only when isDefault() returns false.
            boolean result = !container.isDefault();

            return result;
        }
    }
}
