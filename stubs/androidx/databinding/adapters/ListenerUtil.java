/*
 * Stand-in for androidx.databinding.adapters.ListenerUtil (androidx data-binding adapters, not
 * served by any Maven registry).
 */
package androidx.databinding.adapters;

import android.view.View;

/**
 * Remembers the listener an adapter set on a view, so that the next binding can remove it.
 */
public class ListenerUtil {
    private ListenerUtil() {
    }

    /**
     * Stores {@code listener} on the view under {@code listenerResourceId} and returns the one
     * stored before, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T trackListener(View view, T listener, int listenerResourceId) {
        final T oldValue = (T) view.getTag(listenerResourceId);
        view.setTag(listenerResourceId, listener);
        return oldValue;
    }
}
