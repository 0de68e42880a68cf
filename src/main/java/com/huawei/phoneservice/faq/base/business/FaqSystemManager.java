package com.huawei.phoneservice.faq.base.business;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * send message to Openness
 */
public final class FaqSystemManager {
    /**
     * Lazily created singleton guarded by the synchronized getInstance.
     */
    private static FaqSystemManager mInstance;
    /**
     * Static, so all observers are shared regardless of the manager instance.
     */
    private static FaqSystemNotifier systemNotifier = new FaqSystemNotifier() {
        private final List<FaqSystemObserver> observerIdList = new ArrayList<>();

        @Override
        public synchronized void registerObserver(FaqSystemObserver faqSystemObserver) {
            // All list access locks on observerIdList so register, unregister and notify never
            // interleave.
            synchronized (observerIdList) {
                // Null observers are ignored, and duplicates are added only once.
                if (faqSystemObserver == null) {
                    return;
                }

                if (!observerIdList.contains(faqSystemObserver)) {
                    observerIdList.add(faqSystemObserver);
                }
            }
        }

        @Override
        public void unRegisterObserver(FaqSystemObserver faqSystemObserver) {
            synchronized (observerIdList) {
                observerIdList.remove(faqSystemObserver);
            }
        }

        @Override
        public void notifyObservers(int systemState) {
            // Observers are called while the lock is held; one that registers or unregisters from
            // another thread waits, and one that does so from its callback on the same thread
            // changes the list only for later broadcasts, since this one iterates over a copy.
            synchronized (observerIdList) {
                Iterator<FaqSystemObserver> iterator = new ArrayList<>(observerIdList).iterator();
                while (iterator.hasNext()) {
                    FaqSystemObserver observer = iterator.next();
                    observer.onSystemStatusChanged(systemState);
                }
            }
        }
    };

    private FaqSystemManager() {
    }

    public synchronized static FaqSystemManager getInstance() {
        if (mInstance == null) {
            mInstance = new FaqSystemManager();
        }
        return mInstance;
    }

    /**
     * Broadcasts FAK_IPCC to every registered observer.
     */
    public void notifyIPCC() {
        systemNotifier.notifyObservers(FAQSystemStatus.FAK_IPCC);
    }

    public static FaqSystemNotifier getSystemNotifier() {
        return systemNotifier;
    }

    public interface FAQSystemStatus {
        int FAK_IPCC = 0;
    }
}
