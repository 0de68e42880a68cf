/*
 * Subclasses Task with RecordingTask, whose execute records each parameter and returns a promise
 * that never completes, so every started call stays running. It then checks that calls are shared
 * by equal parameter, not by hash code.
 */
package com.huawei.skytone.framework.ability.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Task: a start while a call for an equal parameter runs shares its promise; another parameter
 * runs its own call.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    private static final class RecordingTask extends Task<String, String> {
        private final List<String> started = new ArrayList<>();

        @Override
        protected Promise<String> execute(String param) {
            // The promise is never completed, so each recorded call stays in progress for the rest
            // of the method.
            started.add(param);
            return new Promise<>();
        }
    }

    @Test
    public void parametersWithEqualHashCodesEachRun() {
        RecordingTask task = new RecordingTask();
        // "Aa" and "BB" have the same hashCode.
        Promise<String> first = task.start("Aa");
        task.start("BB");
        // Aa is still running, so this start returns the first promise and execute is not called
        // again.
        assertSame(first, task.start("Aa"));
        // Both parameters ran execute, so the shared hash code did not make BB reuse Aa's promise.
        assertEquals("[Aa, BB]", task.started.toString());
    }
}
