/*
 * Stand-in for TaskExecutor of the Huawei ID auth SDK (com.huawei.hwidauth.task), outside code that no
 * Maven registry serves: runs the SDK's background work on one daemon thread.
 */
package com.huawei.hwidauth.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "hwidauth-task");
        thread.setDaemon(true);
        return thread;
    });

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public static class Callback {
    }
}
