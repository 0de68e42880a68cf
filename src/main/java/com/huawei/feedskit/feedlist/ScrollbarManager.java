/*
 * Holds one process-wide flag for the feed lists' scrollbars, on by default, and pushes each
 * change to the registered listeners. setShowScrollbar stores the flag first, then calls every
 * listener on the caller's thread. The copy-on-write list lets listeners add or remove themselves
 * during that loop.
 */
package com.huawei.feedskit.feedlist;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the feed lists show their scrollbar; the host switches it, each attached list follows.
 */
public final class ScrollbarManager {
    private static final ScrollbarManager INSTANCE = new ScrollbarManager();

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean showScrollbar = true;

    private ScrollbarManager() {
    }

    public static ScrollbarManager getInstance() {
        return INSTANCE;
    }

    /**
     * Told when the scrollbar is switched on or off.
     */
    public interface Listener {
        void onScrollbarVisibilityChanged(boolean visible);
    }

    public boolean isScrollbarVisible() {
        return showScrollbar;
    }

    public void setShowScrollbar(boolean show) {
        showScrollbar = show;
        for (Listener listener : listeners) {
            listener.onScrollbarVisibilityChanged(show);
        }
    }

    public void addListener(Listener listener) {
        // A listener added twice is kept and called once.
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
