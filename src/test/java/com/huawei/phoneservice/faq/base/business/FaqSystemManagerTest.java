/*
 * Checks that FaqSystemManager.notifyIPCC keeps notifying the remaining observers when one of them
 * unregisters itself inside its own callback.
 */
package com.huawei.phoneservice.faq.base.business;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class FaqSystemManagerTest {
    @Test
    public void notifyIPCC_observerUnregistersInCallback_laterObserverNotified() {
        final FaqSystemNotifier notifier = FaqSystemManager.getSystemNotifier();
        final List<Integer> received = new ArrayList<>();
        FaqSystemObserver once = new FaqSystemObserver() {
            @Override
            public void onSystemStatusChanged(int state) {
                notifier.unRegisterObserver(this);
            }
        };
        // A lambda that records each state it receives.
        FaqSystemObserver later = received::add;
        notifier.registerObserver(once);
        notifier.registerObserver(later);
        // Both observers are removed in finally because the notifier comes from a static getter
        // and would otherwise keep them for later tests.
        try {
            FaqSystemManager.getInstance().notifyIPCC();
        } finally {
            notifier.unRegisterObserver(once);
            notifier.unRegisterObserver(later);
        }

        // Receiving exactly one state shows that the later observer was not skipped after the
        // first one removed itself during the loop.
        assertEquals(1, received.size());
    }
}
