/*
 * Exercises Promise, AsyncTasks, CallResults and KeyedTask. Most of it runs on the calling thread,
 * because callbacks and chained stages run at the moment of completion, so results are read right
 * after complete with no waiting. Only the submit cases hand work to GlobalExecutor and block on
 * await with a 5000 bound. A code of 0 means success, and the named constants mark the failure
 * outcomes.
 */
package com.huawei.skytone.framework.ability.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The rules of Promise and AsyncTasks: one completion, callbacks before and after it, chaining,
 * and the codes of the error, timeout and cancel paths.
 */
@RunWith(RobolectricTestRunner.class)
public class PromiseTest {
    @Test
    public void onlyFirstCompletionCountsAndEveryCallbackSeesIt() {
        Promise<String> promise = new Promise<>();
        final List<String> seen = new ArrayList<>();
        // Registered while pending, so it must run when complete is called.
        promise.thenAccept(r -> seen.add("before:" + r.getCode() + ":" + r.getResult()));

        // complete returns true only for the first completion.
        assertTrue(promise.complete(0, "a"));
        // A second completion is refused and leaves code 0 and result a in place.
        assertFalse(promise.complete(1, "b"));
        // Registered after completion, so it runs at once with the stored result.
        promise.thenAccept(r -> seen.add("after:" + r.getCode() + ":" + r.getResult()));

        // Two entries show that each callback ran exactly once and both saw the first completion.
        assertEquals(2, seen.size());
        assertEquals("before:0:a", seen.get(0));
        assertEquals("after:0:a", seen.get(1));
        assertTrue(promise.isDone());
    }

    @Test
    public void callbacksOfEveryResultNameReceiveTheResult() {
        // Already completed with 7, so each callback below fires as soon as it is added.
        AsyncTasks<Integer> task = AsyncTasks.completed(7);
        final AtomicInteger sum = new AtomicInteger();
        task.thenAccept(new Consumer<Promise.Result<Integer>>() {
            @Override
            public void accept(Promise.Result<Integer> r) {
                sum.addAndGet(r.getResult());
            }
        });
        // addCallback takes a TaskResult consumer where thenAccept took a Promise.Result one; both
        // receive the same stored value.
        task.addCallback(new Consumer<AsyncTasks.TaskResult<Integer>>() {
            @Override
            public void accept(AsyncTasks.TaskResult<Integer> r) {
                sum.addAndGet(r.getResult());
            }
        });
        // Each registration ran once: 7 + 7 = 14.
        assertEquals(14, sum.get());
    }

    @Test
    public void thenApplyAndThenComposeChainResults() {
        AsyncTasks<Integer> source = new AsyncTasks<>();
        // Keeps the code and prefixes the value, so a source result of 42 gives code 0 and v42.
        AsyncTasks<String> applied = source.thenApply(r -> new Promise.Result<>(r.getCode(), "v" + r.getResult()));
        // Chains a task whose value is the string's length, so v42 gives 3.
        AsyncTasks<Integer> composed = applied.thenCompose(r -> AsyncTasks.of(r.getResult().length()));

        // No stage runs until the source completes.
        assertFalse(composed.isDone());
        // Completing the source pushes 42 through both stages before this call returns, so the
        // results below need no waiting.
        source.complete(0, 42);

        assertEquals("v42", applied.result().getResult());
        assertEquals(0, composed.result().getCode());
        assertEquals(Integer.valueOf(3), composed.result().getResult());
    }

    @Test
    public void thenComposeWithNullPromiseFailsWithCodeOne() {
        // A compose function that returns null instead of a promise makes the next stage complete
        // with a failure code rather than stay pending.
        Promise<Integer> next = Promise.of(1).thenCompose(r -> null);
        assertEquals(Promise.CODE_EXCEPTION, next.result().getCode());
    }

    @Test
    public void submittedTaskCompletesOnTheExecutor() {
        // The supplier returns the name of the thread it ran on.
        Promise<String> promise = Promise.submit(() -> Thread.currentThread().getName(),
                GlobalExecutor.getInstance());
        AsyncTasks.TaskResult<String> result = promise.await(5000);
        assertEquals(0, result.getCode());
        // The global name prefix shows the work ran on an executor thread, not the calling thread.
        assertTrue(result.getResult().startsWith("global"));
    }

    @Test
    public void throwingTaskCompletesWithCodeOne() {
        // The thrown exception is not rethrown from await; it becomes a completion with the
        // exception code and a null result.
        AsyncTasks<String> task = AsyncTasks.submit(() -> {
            throw new IllegalStateException("boom");
        }, GlobalExecutor.getInstance());
        AsyncTasks.TaskResult<String> result = task.await(5000);
        assertEquals(Promise.CODE_EXCEPTION, result.getCode());
        assertNull(result.getResult());
    }

    @Test
    public void slowTaskTimesOutWithCodeTwoAndLateResultIsDropped() throws Exception {
        // Holds the task far longer than the 50 timeout.
        final CountDownLatch release = new CountDownLatch(1);
        Timer timer = new Timer(true);
        // This overload gives the Timer and a timeout of 50, so the timer completes the promise
        // before the task returns.
        Promise<String> promise = Promise.submit(() -> {
            release.await(5, TimeUnit.SECONDS);
            return "late";
        }, GlobalExecutor.getInstance(), timer, 50);

        AsyncTasks.TaskResult<String> result = promise.await(5000);
        // Letting the task finish now produces a late value, which must not replace the timeout
        // result.
        release.countDown();
        assertEquals(Promise.CODE_TIMEOUT, result.getCode());
        // get gives null because the late value was dropped.
        assertNull(promise.get());
        // The daemon timer is cancelled so its thread does not outlive the method.
        timer.cancel();
    }

    @Test
    public void cancelCompletesWithCodeThreeOnce() {
        Promise<String> promise = new Promise<>();
        // Cancelling a pending promise succeeds and counts as its one completion.
        assertTrue(promise.cancel(true));
        assertTrue(promise.isCancelled());
        assertFalse(promise.cancel(true));
        // Both a second cancel and a later complete are refused, and the code stays the cancel
        // code.
        assertFalse(promise.complete(0, "x"));
        assertEquals(Promise.CODE_CANCEL, promise.result().getCode());
    }

    @Test
    public void awaitWithTimeoutGivesNullWhileNotDone() {
        // await with a timeout returns null instead of throwing when the promise is still pending.
        assertNull(new Promise<String>().await(10));
    }

    @Test
    public void callResultsFallBackOnFailureCodeAndNullValue() {
        // getResult2 returns the default for a null result, a non-zero code, or code 0 with a null
        // value; only code 0 with a non-null value passes through.
        assertEquals("d", CallResults.getResult2(null, "d"));
        assertEquals("d", CallResults.getResult2(new AsyncTasks.TaskResult<>(1, "x"), "d"));
        assertEquals("d", CallResults.getResult2(new AsyncTasks.TaskResult<String>(0, null), "d"));
        assertEquals("x", CallResults.getResult2(new Promise.Result<>(0, "x"), "d"));
        // getCode of null is -1.
        assertEquals(-1, CallResults.getCode(null));
    }

    @Test
    public void keyedTaskSharesTheRunningTaskAndRestartsAfterCompletion() {
        final List<AsyncTasks<Integer>> started = new ArrayList<>();
        KeyedTask<Integer, String> keyed = new KeyedTask<Integer, String>() {
            @Override
            protected AsyncTasks<Integer> executeTask(String id) {
                AsyncTasks<Integer> task = new AsyncTasks<>();
                started.add(task);
                return task;
            }
        };

        AsyncTasks<Integer> first = keyed.start2("k");
        // A second start for k while its task is pending returns the same instance without calling
        // executeTask again.
        assertSame(first, keyed.start2("k"));
        assertTrue(keyed.isRunning("k"));

        // Completing the task takes k off the running set.
        first.complete(0, 1);
        assertFalse(keyed.isRunning("k"));
        AsyncTasks<Integer> second = keyed.start2("k");
        // The start after completion reached executeTask again, so two tasks exist and the second
        // one was returned.
        assertEquals(2, started.size());
        assertSame(started.get(1), second);
    }
}
