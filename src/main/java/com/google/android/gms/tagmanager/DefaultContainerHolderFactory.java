package com.google.android.gms.tagmanager;

import android.content.Context;
import android.os.Looper;

final class DefaultContainerHolderFactory implements TagManager.ContainerHolderFactory {
    DefaultContainerHolderFactory() {
    }

    /**
     * Builds a new ContainerHolderImpl on every call, passing all arguments straight through.
     */
    @Override
    public final ContainerHolderImpl create(Context context, TagManager tagManager, Looper looper, String containerId, int defaultResourceId, ServiceUrlHolder urlHolder) {
        return new ContainerHolderImpl(context, tagManager, looper, containerId, defaultResourceId, urlHolder);
    }
}
