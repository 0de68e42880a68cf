/*
 * Enables the virtual SIM for the mini bar connect flow and reports a result code. prepare() first
 * checks phone permission on the base activity. The runner starts only when the check's integer
 * result equals 5; otherwise the result is -1. createTask starts SimpleMiniBarConnectTask, whose
 * pending task becomes the result, and then triggers the default enable. Once enabling succeeds,
 * handleEnablePromise uses callAsync to read the pending task under the virtual SIM wait condition
 * and TIMEOUT_MS. handlePreResult completes the pending task with -1 only on failure and leaves
 * success codes to the connect task's listeners.
 */
package com.huawei.hiskytone.task;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.TaskRunner;
import com.huawei.skytone.framework.ui.ActivityStack;

import java.util.concurrent.Callable;

public class SimpleMiniBarConnectSubTask extends TaskRunner<Integer, Void> {
    private static final SimpleMiniBarConnectSubTask instance = new SimpleMiniBarConnectSubTask();
    private static final String TAG = "SimpleMiniBarConnectSubTask";
    /**
     * 120000 ms, that is two minutes, passed as the timeout to callAsync.
     */
    private static final int TIMEOUT_MS = 120000;

    /**
     * Completions in this flow use these numbers as literals: 1 to 4 in SimpleMiniBarConnectTask
     * and -1 here.
     */
    public interface ResultCode {
        public static final int CODE_CONNECTED = 2;
        public static final int CODE_DISCONNECTED = 3;
        public static final int CODE_ENABLED = 1;
        public static final int CODE_FAILED = -1;
        public static final int CODE_TIMEOUT = 4;
    }


    /**
     * Defers reading the pending task until callAsync runs the callable.
     */
    @NonNull
    private static Callable<Integer> toCallable(final AsyncTasks<Integer> asyncTasks) {
        return new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return SimpleMiniBarConnectSubTask.getCallableResult(asyncTasks);
            }
        };
    }

    private static ValueConsumer<TaskResult<Integer>> createPreConsumer(final AsyncTasks<Integer> asyncTasks) {
        return new ValueConsumer<TaskResult<Integer>>() {
            @Override
            public final void accept(TaskResult<Integer> taskResult) {
                SimpleMiniBarConnectSubTask.handlePreResult(asyncTasks, taskResult);
            }
        };
    }

    @NonNull
    private static ValueConsumer<TaskResult<Integer>> createResConsumer(final AsyncTasks<Integer> asyncTasks) {
        return new ValueConsumer<TaskResult<Integer>>() {
            @Override
            public final void accept(TaskResult<Integer> taskResult) {
                SimpleMiniBarConnectSubTask.handleEnablePromise(asyncTasks, taskResult);
            }
        };
    }

    public static SimpleMiniBarConnectSubTask getInstance() {
        return instance;
    }

    /**
     * Returns -1 when the task is null, has no result yet or carries a non-zero code. Otherwise it
     * returns the task's Integer result.
     */
    private static Integer getCallableResult(AsyncTasks asyncTasks) throws Exception {
        if (asyncTasks == null || asyncTasks.getTaskResult() == null || asyncTasks.getTaskResult().getCode() != 0) {
            Logger2.error(TAG, "getCallable promise result null");
            return -1;
        }
        int intValue = ((Integer) asyncTasks.getTaskResult().getResult()).intValue();
        Logger2.info(TAG, "SimpleMiniBarConnectSubTask return code " + intValue);
        return Integer.valueOf(intValue);
    }

    /**
     * Only failures complete the task. A null result gives (-1, -1), a non-zero code c gives (c,
     * -1), and a result of -1 gives (0, -1). For example, code 0 with result 2 completes nothing,
     * and the connect task's listeners decide.
     */
    private static void handlePreResult(AsyncTasks asyncTasks, TaskResult taskResult) {
        if (taskResult == null) {
            Logger2.warn(TAG, "getPreConsumer result is null");
            asyncTasks.complete(-1, -1);
        } else if (taskResult.getCode() != 0) {
            Logger2.warn(TAG, "getPreConsumer result Code is " + taskResult.getCode());
            asyncTasks.complete(taskResult.getCode(), -1);
        } else {
            int result = ((Integer) taskResult.getResult()).intValue();
            Logger2.info(TAG, "getPreConsumer getCode: " + taskResult.getCode() + ", getResult: " + result);
            if (result == -1) {
                asyncTasks.complete(0, -1);
            }
        }
    }

    /**
     * If enabling fails, the pending task completes with the enable code (or -1 when the result is
     * null) and value -1, and no wait is started.
     */
    private static void handleEnablePromise(AsyncTasks asyncTasks, TaskResult taskResult) {
        Logger2.info(TAG, "enablePromise accept.");
        if (taskResult == null || taskResult.getCode() != 0) {
            Logger2.error(TAG, "run result null");
            asyncTasks.complete(taskResult == null ? -1 : taskResult.getCode(), -1);
            return;
        }
        Logger2.info(TAG, "run result.getResult() " + taskResult.getResult());
        AsyncTasks.callAsync(toCallable(asyncTasks), GlobalExecutor.getInstance(), VSimManager2.getVSimInitService().getWaitCondition(), TIMEOUT_MS).addCallback(createPreConsumer(asyncTasks));
    }

    /**
     * Only a permission-check result of 5 starts this runner. Any other value yields a ready -1.
     */
    private AsyncTasks checkEnableStatus(TaskResult taskResult) {
        if (CallResults.getIntegerResult(taskResult, 1) != 5) {
            return AsyncTasks.ofResult(-1);
        }
        return start4(null);
    }

    /**
     * The connect task is started first, so its listeners are already registered when enabling
     * begins and can see events raised during it.
     */
    @Override
    protected AsyncTasks<Integer> createTask(Void unused) {
        Logger2.info(TAG, "run start");
        AsyncTasks<Integer> prepare = SimpleMiniBarConnectTask.getInstance().prepare();
        EnableVSimSubTask.getInstance().enableDefault().addCallback(createResConsumer(prepare));
        return prepare;
    }

    public AsyncTasks<Integer> prepare() {
        Logger2.info(TAG, "run prepare");
        return CheckPhonePermissionTask.getInstance().startCheck(ActivityStack.getBaseActivity()).thenCompose(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SimpleMiniBarConnectSubTask.this.checkEnableStatus((TaskResult) obj);
            }
        });
    }
}
