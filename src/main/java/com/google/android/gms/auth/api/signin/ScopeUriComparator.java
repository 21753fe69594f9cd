/*
 * Orders Scope objects by the natural String order of their scope URIs, so a sorted list of scopes
 * is alphabetical.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

final class ScopeUriComparator implements Comparator<Scope> {

    @Override
    public final int compare(Scope scope, Scope scope2) {
        return scope.getScopeUri().compareTo(scope2.getScopeUri());
    }
}
