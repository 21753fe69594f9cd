// Stand-in for Play Services' TagManager (not served): dispatching sends the stored hits.
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.os.Looper;

public class TagManager {
    public void dispatch() {
        HitDispatcher.getInstance().dispatch();
    }

    /** Makes the holder of one container. */
    interface ContainerHolderFactory {
        ContainerHolderImpl create(Context context, TagManager tagManager, Looper looper,
                String containerId, int defaultResourceId, ServiceUrlHolder urlHolder);
    }
}
