// Stands in for the chat SDK's listener holder (im.crisp.client.internal.util.ListenerReference):
// a weak reference equal to another when both hold the same listener.
package im.crisp.client.internal.util;

import java.lang.ref.WeakReference;

public final class ListenerReference<T> extends WeakReference<T> {

    public ListenerReference(T referent) {
        super(referent);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ListenerReference && ((ListenerReference<?>) other).get() == get();
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(get());
    }
}
