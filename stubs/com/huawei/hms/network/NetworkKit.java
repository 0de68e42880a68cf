/*
 * Stand-in for NetworkKit of HMS network kit (com.huawei.hms.network), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.network;

import android.content.Context;

/**
 * Options given to setOptions are only stored and change nothing in this stub; in HMS they
 * configure the network kit.
 */
public abstract class NetworkKit {
    private static volatile NetworkKit instance;

    /**
     * Starts the kit and reports the result to the callback; the stand-in has nothing to load,
     * so it reports success at once.
     */
    public static void init(Context context, Callback callback) {
        synchronized (NetworkKit.class) {
            if (instance == null) {
                instance = new NetworkKit() {
                };
            }
        }
        if (callback != null) {
            callback.onResult(true);
        }
    }

    public static NetworkKit getInstance() {
        return instance;
    }

    private String options;

    public void setOptions(String options) {
        this.options = options;
    }

    public abstract static class Callback {
        public abstract void onResult(boolean isSuccess);
    }
}
