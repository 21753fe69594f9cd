package com.google.android.gms.tagmanager;

interface OooO0O0 {

    /**
     * Decides whether the given container passes this check; OooO00o implements it.
     */
    boolean OooO00o(Container container);

}
