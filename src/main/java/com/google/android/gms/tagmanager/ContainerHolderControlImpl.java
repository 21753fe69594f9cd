package com.google.android.gms.tagmanager;

/**
 * Thin adapter that forwards each call to the container holder it was built with.
 */
final class ContainerHolderControlImpl implements ContainerHolderControl {
    private final ContainerHolderImpl holder;

    ContainerHolderControlImpl(ContainerHolderImpl holder) {
        this.holder = holder;
    }

    @Override
    public final String OooO00o() {
        return holder.OooOOo0();
    }

    @Override
    public final void OooO0O0() {
        // Resets to zero only when rateLimiter.tryAcquire() reports true; otherwise nothing happens.
        if (holder.rateLimiter.tryAcquire()) {
            holder.OooOo00(0L);
        }
    }

    @Override
    public final void setVersion(String version) {
        holder.setVersion(version);
    }
}
