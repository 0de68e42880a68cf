/*
 * Drives ThreadExecutor, AbstractThreadPool, TimeoutThreadPool and TimerThreadExecutor with small
 * pools whose tasks are held back by CountDownLatch, so the code controls which work is running,
 * queued or late. Results come back through Future.get with a five-second bound, through the
 * Listener class at the bottom, or through inline callback classes. Each method shuts its pool
 * down, and the timed pools also cancel their Timer, so no worker or timer thread outlives it.
 */
package com.huawei.skytone.framework.ability.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Executors: a failing task does not kill the pool, a listener hears the outcome, and the timed
 * pool of the first commit reports either the result or the timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadExecutorTest {
    @Test
    public void failingCallableGivesNullAndPoolKeepsWorking() throws Exception {
        // One thread at most, so the second task can only run on the worker the failing task used.
        ThreadExecutor executor = new ThreadExecutor(1, 1, "test");
        Future<String> failed = executor.submit(() -> {
            throw new IllegalStateException("boom");
        });
        // The failure shows up as a null result from get, not an ExecutionException.
        assertNull(failed.get(5, TimeUnit.SECONDS));
        // The single worker still runs new work after the exception.
        assertEquals("ok", executor.submit(() -> "ok").get(5, TimeUnit.SECONDS));
        executor.shutdown();
    }

    @Test
    public void listenerHearsResultAndNullOnFailure() throws Exception {
        ThreadExecutor executor = new AbstractThreadPool(1, 1, "test", 10);
        final AtomicReference<String> heard = new AtomicReference<>("unset");
        // Once get returns, the listener has already been called, which the next assertion depends
        // on.
        executor.submit(() -> "r", new Listener(heard)).get(5, TimeUnit.SECONDS);
        assertEquals("r", heard.get());

        executor.submit(() -> {
            throw new IllegalStateException("boom");
        }, new Listener(heard)).get(5, TimeUnit.SECONDS);
        // A failing task reports null to onResult, replacing the earlier r.
        assertNull(heard.get());
        executor.shutdown();
    }

    @Test
    public void rejectedTaskIsCancelledAndListenerHearsNull() throws Exception {
        // With one thread and this last argument of 1, one task runs and one waits, so a third has
        // nowhere to go.
        ThreadExecutor executor = new ThreadExecutor(1, 1, "full", 1);
        final CountDownLatch release = new CountDownLatch(1);
        // Occupies the only worker until release is counted down.
        executor.submit(() -> release.await(5, TimeUnit.SECONDS));
        // Takes the one waiting place.
        executor.submit(() -> "queued");
        final AtomicReference<String> heard = new AtomicReference<>("unset");
        Future<String> rejected = executor.submit(() -> "r", new Listener(heard));
        // Rejection shows as a Future that is already cancelled rather than as an exception from
        // submit.
        assertTrue(rejected.isCancelled());
        // The listener hears null at once, before the blocked task is released.
        assertNull(heard.get());
        release.countDown();
        executor.shutdown();
    }

    @Test
    public void timeoutPoolReportsTimeoutOnceForSlowTask() throws Exception {
        TimeoutThreadPool pool = new TimeoutThreadPool(1, 1, "timeout-test");
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<String> heard = new AtomicReference<>();
        final CountDownLatch release = new CountDownLatch(1);
        // The task outlasts the 50 timeout given as the last argument, so onTimeout is expected
        // before any result.
        pool.submitWithTimeout(() -> {
            release.await(5, TimeUnit.SECONDS);
            return "late";
        }, new AbstractThreadPool.ResultCallback<String>() {
            @Override
            public void onTimeout() {
                heard.set("timeout");
                done.countDown();
            }

            @Override
            public void onResult(String result) {
                heard.set("result:" + result);
                done.countDown();
            }
        }, 50);
        // The latch opens on whichever callback arrives first, and the check below expects that to
        // be the timeout.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        release.countDown();
        assertEquals("timeout", heard.get());
        // The pool's timer is cancelled as well as the pool itself.
        pool.getTimer().cancel();
        pool.shutdown();
    }

    @Test
    public void timedPoolKeepsTimingAfterAListenerFails() throws Exception {
        // Two threads, because the first task stays blocked while the second needs its own worker.
        TimerThreadExecutor pool = new TimerThreadExecutor(2, 2, "timer-test");
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch firstTimeout = new CountDownLatch(1);
        // A timeout of 0 makes the timeout due as soon as the timer runs.
        pool.submitWithTimeout(() -> release.await(5, TimeUnit.SECONDS), new ThreadExecutor.OnResultListener<Boolean>() {
            @Override
            public void onTimeout() {
                firstTimeout.countDown();
                // Throwing here checks that one failing callback does not stop the pool's timer
                // from serving later timeouts.
                throw new IllegalStateException("listener fails");
            }

            @Override
            public void onResult(Boolean result) {
            }
        }, 0);
        assertTrue(firstTimeout.await(5, TimeUnit.SECONDS));

        final AtomicReference<String> heard = new AtomicReference<>("unset");
        final CountDownLatch done = new CountDownLatch(1);
        // Same shape as the first submission, on the same pool after that callback failed.
        pool.submitWithTimeout(() -> release.await(5, TimeUnit.SECONDS), new ThreadExecutor.OnResultListener<Boolean>() {
            @Override
            public void onTimeout() {
                heard.set("timeout");
                done.countDown();
            }

            @Override
            public void onResult(Boolean result) {
            }
        }, 0);
        // Reaching this point shows the timer still fired after the exception above.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Releases both tasks that are still blocked.
        release.countDown();
        assertEquals("timeout", heard.get());
        // The timer from getTimer2 is cancelled along with the pool.
        pool.getTimer2().cancel();
        pool.shutdown();
    }

    /**
     * Stores whatever it hears, null included; callers start the reference at unset so a null
     * result can be told apart from no call at all.
     */
    private static final class Listener implements ThreadExecutor.OnResultListener<String> {
        private final AtomicReference<String> heard;

        Listener(AtomicReference<String> heard) {
            this.heard = heard;
        }

        @Override
        public void onTimeout() {
            heard.set("timeout");
        }

        @Override
        public void onResult(String result) {
            heard.set(result);
        }
    }
}
