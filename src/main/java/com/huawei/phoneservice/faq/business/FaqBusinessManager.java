package com.huawei.phoneservice.faq.business;

import com.huawei.hms.network.networkkit.api.di3;
import com.huawei.hms.network.networkkit.api.qh3;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton holding one static listener registry, so every caller of getListener
 * shares the same callback list.
 */
public final class FaqBusinessManager {
    private static FaqBusinessManager instance;
    /**
     * Callbacks are kept once each and in registration order; dispatch copies the list under its
     * lock and notifies outside it, so a callback that registers or removes another from inside
     * a(int) does not change the current dispatch.
     */
    private static qh3 listener = new qh3() {
        private final List<di3> listeners = new ArrayList();

        @Override
        public void a(int i) {
            List<di3> snapshot;
            synchronized (this.listeners) {
                snapshot = new ArrayList<>(this.listeners);
            }
            for (di3 callback : snapshot) {
                callback.a(i);
            }
        }

        @Override
        public void a(di3 callback) {
            synchronized (this.listeners) {
                this.listeners.remove(callback);
            }
        }

        @Override
        public synchronized void b(di3 callback) {
            synchronized (this.listeners) {
                // A null callback is ignored, so the list never holds null and dispatch needs no
                // null check.
                if (callback == null) {
                    return;
                }
                if (!this.listeners.contains(callback)) {
                    this.listeners.add(callback);
                }
            }
        }
    };

    private FaqBusinessManager() {
    }

    public static synchronized FaqBusinessManager getInstance() {
        FaqBusinessManager faqBusinessManager;
        synchronized (FaqBusinessManager.class) {
            if (instance == null) {
                instance = new FaqBusinessManager();
            }
            faqBusinessManager = instance;
        }
        return faqBusinessManager;
    }

    public static qh3 getListener() {
        return listener;
    }

    /**
     * Broadcasts code 0 to every registered callback; with none registered this does nothing.
     */
    public void notifyReset() {
        listener.a(0);
    }
}
