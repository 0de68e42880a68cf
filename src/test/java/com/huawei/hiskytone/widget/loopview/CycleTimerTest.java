/*
 * Starts a CycleTimer with an interval of 100 whose action counts a tick and then stops the timer.
 * The main looper is then run for one simulated second, which spans ten such intervals. A single
 * tick shows that the stop called from inside the action held.
 */
package com.huawei.hiskytone.widget.loopview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A timer whose action stops it stays stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class CycleTimerTest {
    @Test
    public void stopFromActionEndsTheLoop() {
        AtomicInteger ticks = new AtomicInteger();
        CycleTimer timer = CycleTimer.create().setInterval(100);
        timer.setAction(pos -> {
            ticks.incrementAndGet();
            timer.stop();
        });
        timer.start();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(1, ticks.get());
    }
}
