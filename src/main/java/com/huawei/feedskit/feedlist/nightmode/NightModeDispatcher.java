/*
 * Registry shared by the whole process that passes a night mode change to every registered
 * listener. Listeners are called in the order they were added, on the thread that calls dispatch.
 */
package com.huawei.feedskit.feedlist.nightmode;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the feed's views that night mode changed.
 */
public final class NightModeDispatcher {
    private static final NightModeDispatcher INSTANCE = new NightModeDispatcher();

    private final CopyOnWriteArrayList<NightModeListener> listeners = new CopyOnWriteArrayList<>();

    private NightModeDispatcher() {
    }

    public static NightModeDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(NightModeListener listener) {
        // Adding a listener that is already present keeps the single entry, so it is called once
        // per dispatch.
        listeners.addIfAbsent(listener);
    }

    public void removeListener(NightModeListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(boolean isNightMode) {
        // The loop walks a snapshot of the list, so a listener may remove itself while being
        // called.
        for (NightModeListener listener : listeners) {
            listener.onNightModeChanged(isNightMode);
        }
    }
}
