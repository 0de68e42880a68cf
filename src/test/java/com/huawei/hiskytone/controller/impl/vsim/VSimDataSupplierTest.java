/*
 * Uses the shared VSimDataSupplier singleton in two phases. First, an observer counts updates
 * while the test asks for one and lets the main looper run until the count stops changing. Then a
 * second observer waits for data published after event 108 is dispatched. Both waits advance the
 * main looper by hand as well as sleeping, and both return false on timeout so the assertions
 * report it.
 */
package com.huawei.hiskytone.controller.impl.vsim;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.EventDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The VSim data supplier publishes fresh data when the slave preload left time changes (event 108).
 */
@RunWith(RobolectricTestRunner.class)
public class VSimDataSupplierTest {
    @Test
    public void preloadLeftTimeChangePublishesData() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        VSimDataSupplier supplier = VSimDataSupplier.getInstance();
        // The first use posts a start update; an earlier test may have made it already, so one more
        // update is asked for, and the queue is let run dry before the event.
        AtomicInteger updates = new AtomicInteger();
        // This observer stays registered for the whole test, so it also counts the later
        // publication; only the settle phase reads it.
        supplier.addObserver(info -> updates.incrementAndGet());
        supplier.getCurrentVSimData();
        supplier.requestUpdate(VSimDataSupplier.Source.UI_VISIBLE);
        assertTrue(settle(updates));

        CountDownLatch published = new CountDownLatch(1);
        // Registered after settle has waited out the first phase's updates, so those updates do
        // not count as the event's.
        supplier.addObserver(info -> published.countDown());
        // get() waits until the dispatcher has handled the notify call, not until the supplier has
        // published; the latch covers the publication.
        EventDispatcher.getInstance().notifyEvent(108, null).get();
        assertTrue(await(published));
    }

    private static boolean settle(AtomicInteger updates) throws InterruptedException {
        int seen = -1;
        // Ends once at least one update was seen and the count did not change across one round, or
        // after 50 rounds. For example, counts of 0, 1, 2, 2 at successive checks stop the loop on
        // the fourth check.
        for (int i = 0; i < 50 && (updates.get() == 0 || updates.get() != seen); i++) {
            seen = updates.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(200);
        }
        // Only whether any update arrived is returned; a count still changing after 50 rounds
        // passes too.
        return updates.get() > 0;
    }

    private static boolean await(CountDownLatch latch) throws InterruptedException {
        // Each round advances the looper 100 ms and waits up to 50 ms on the latch, for at most 50
        // rounds.
        for (int i = 0; i < 50 && latch.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            latch.await(50, TimeUnit.MILLISECONDS);
        }
        return latch.getCount() == 0;
    }
}
