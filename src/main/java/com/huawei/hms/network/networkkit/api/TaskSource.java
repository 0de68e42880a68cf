package com.huawei.hms.network.networkkit.api;

import com.huawei.hmf.tasks.Task;

/**
 * A source that controls tasks.
 *
 */
public class TaskSource<TResult> {
    /**
     * Wrapped controller. getTask returns it directly as the Task.
     */
    public final com.huawei.hmf.tasks.a.a<TResult> taskSource;

    /**
     * Constructor.
     */
    public TaskSource() {
        taskSource = new com.huawei.hmf.tasks.util.TaskImpl<>();
    }

    /**
     * Get the task this source controls.
     *
     * @return the controlled task
     */
    public Task<TResult> getTask() {
        return taskSource;
    }

    /**
     * Constructor that registers a callback on the executor acting on the task.
     *
     * @param executor The executor the callback is registered with.
     */
    public TaskSource(TaskExecutor executor) {
        // The task is created before the executor runs d(), so the runnable always has a non-null
        // field to act on.
        taskSource = new com.huawei.hmf.tasks.util.TaskImpl<>();

        executor.submit(new Runnable() {
            @Override
            public void run() {
                taskSource.d();
            }
        });
    }

    /**
     * Sets an exception on the task.
     *
     * @param exception Represents the cause of the exception in the task.
     */
    public void setException(Exception exception) {
        // Completes the task with a failure. Whether a second completion is allowed depends on the
        // wrapped controller.
        taskSource.b(exception);
    }

    /**
     * Sets the result of the task.
     *
     * @param result Represents the result of a task.
     */
    public void setResult(TResult result) {
        taskSource.c(result);
    }
}
