/*
 * Holds the advertising identifier state in one shared instance. The fields are volatile, so a
 * value set on one thread is seen by readers on other threads.
 */
package com.huawei.feedskit.identifier;

/**
 * The advertising id state for ad requests: the OAID and whether the OAID and the GAID may be
 * tracked (the host's limited flags, inverted).
 */
public final class AdIdentifierManager {
    private static final AdIdentifierManager INSTANCE = new AdIdentifierManager();

    private volatile String oaid;
    private volatile boolean oaidTrackingEnabled;
    private volatile boolean gaidTrackingEnabled;

    private AdIdentifierManager() {
    }

    public static AdIdentifierManager getInstance() {
        return INSTANCE;
    }

    public void setOaid(String oaid) {
        // The value is stored as given, null included.
        this.oaid = oaid;
    }

    public void setOaidTrackingEnabled(boolean enabled) {
        oaidTrackingEnabled = enabled;
    }

    public void setGaidTrackingEnabled(boolean enabled) {
        gaidTrackingEnabled = enabled;
    }
}
