package com.google.android.gms.tagmanager;

interface ContainerCheck {

    /**
     * Decides whether the given container passes this check; ContainerFreshnessCheck implements it.
     */
    boolean check(Container container);

}
