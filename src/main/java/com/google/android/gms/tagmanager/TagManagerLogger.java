/*
 * Logging contract with seven methods that each take a message, where OooO0Oo and OooO0o also take
 * a Throwable to log with it.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.util.VisibleForTesting;

/**
 *
 * Logging interface wrapper for logging tagmanager events.
 *
 */
@ShowFirstParty
@VisibleForTesting
interface TagManagerLogger {

    public void OooO00o(String message);

    public void OooO0O0(String message);

    public void OooO0OO(String message);

    public void OooO0Oo(String message, Throwable thrown);

    public void OooO0o(String message, Throwable thrown);

    public void OooO0o0(String message);

    public void OooO0oO(String message);
}
