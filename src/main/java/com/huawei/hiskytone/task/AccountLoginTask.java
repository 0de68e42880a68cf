/*
 * Runs an account sign-in flow as a singleton task runner. start first checks phone permission and
 * proceeds through the base runner's start4 only when that check yields 5; createTask then runs a
 * callable on the global executor with a 60-second limit. The callable calls EnableVSimSubTask's
 * enableDefault if the view status is closed, waits for the network sub-task to prepare, and
 * chains jumpToUp. jumpToUp opens the account app's update page only when the previous step
 * reports code 0 and value 0. The callable returns the chained value, or -1 whenever the result or
 * its value is null.
 */
package com.huawei.hiskytone.task;

import androidx.annotation.NonNull;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.controller.R;
import com.huawei.hive.core.Hive;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.task.NetWorkConnectedSubTask;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.TaskRunner;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;

import java.util.concurrent.Callable;

public final class AccountLoginTask extends TaskRunner<Integer, Void> {
    /**
     * Completion value used by jumpToUp when the app is in the background.
     */
    public static final int CODE_NOT_FOREGROUND = 10001;
    private static final String TAG = "AccountLoginTask";
    private static final int TIMEOUT_MS = 60000;
    private static final AccountLoginTask INSTANCE = new AccountLoginTask();

    private AccountLoginTask() {}

    private static Callable<Integer> getLoginCallable() {
        return new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                if (ViewStatusUtils.isClosed(VSimController.getInstance().getViewStatus())) {
                    EnableVSimSubTask.getInstance().enableDefault();
                }
                // jumpToUp is chained after network preparation, so it receives the prepare step's
                // TaskResult.
                AsyncTasks<Integer> promise = NetWorkConnectedSubTask.getInstance().prepare().chain(AccountLoginTask.getJumpToUpFunction());
                promise.result();
                // A null TaskResult or a null value maps to -1. jumpToUp completes with a null
                // value whenever it does not launch, so those paths end here as -1.
                if (promise.result() == null) {
                    Logger2.warn(AccountLoginTask.TAG, "promise.result() is null");
                    return -1;
                }
                Integer resultValue = promise.result().getResult();
                if (resultValue == null) {
                    Logger2.warn(AccountLoginTask.TAG, "promise result value is null");
                    return -1;
                }
                int intValue = resultValue;
                StringBuilder sb = new StringBuilder();
                sb.append("AccountLoginTask return code ");
                sb.append(intValue);
                Logger2.info(AccountLoginTask.TAG, sb.toString());
                return Integer.valueOf(intValue);
            }
        };
    }

    /**
     * Completes with code 0 and value 0 once the launch callback fires, whatever the launch result
     * says.
     */
    private static void onJumpToUpSuccess(AsyncTasks<Integer> asyncTasks, AsyncTasks.TaskResult taskResult) {
        Logger2.info(TAG, "jumpToUp success");
        asyncTasks.complete(0, 0);
    }

    @NonNull
    private static Function<TaskResult<Integer>, AsyncTasks<Integer>> getJumpToUpFunction() {
        return taskResult -> jumpToUp(taskResult);
    }

    public static AccountLoginTask getInstance() {
        return INSTANCE;
    }

    /**
     * Continues only when the permission check's integer result is 5. A missing result reads as 1,
     * so it also stops the flow with -1.
     */
    private AsyncTasks<Integer> checkStatusAndContinue(AsyncTasks.TaskResult<Integer> taskResult) {
        if (CallResults.getIntegerResult(taskResult, 1) != 5) {
            return AsyncTasks.ofResult(-1);
        }
        return start4((Void) null);
    }

    @NonNull
    private static ValueConsumer<AsyncTasks.TaskResult<Integer>> getLoginResultConsumer() {
        return taskResult -> handleLoginState(taskResult);
    }

    /**
     * Cancels the network preparation sub-task when the login task ends with code 2 or 3. Other
     * codes and a null result leave it alone.
     */
    private static void handleLoginState(TaskResult<Integer> taskResult) {
        if (taskResult == null) {
            return;
        }
        int code = taskResult.getCode();
        if (code == 3 || code == 2) {
            NetWorkConnectedSubTask.getInstance().cancel();
        }
    }

    /**
     * Trace: code 0 and value 0 in the foreground with the account app installed launches it. The
     * same in the background completes (0, 10001). With the app missing, a toast shows and it
     * completes (-1, null). Code 0 with a non-zero or null value completes (0, null), and any
     * other code or a null result completes (-1, null).
     */
    private static AsyncTasks<Integer> jumpToUp(TaskResult<Integer> taskResult) {
        final AsyncTasks<Integer> asyncTasks = new AsyncTasks<>();
        if (taskResult != null && taskResult.getCode() == 0) {
            if (taskResult.getResult() != null && taskResult.getResult().intValue() == 0) {
                if (!SysUtils.isAppForeground()) {
                    Logger2.warn(TAG, "jumpToUp but app is not foreground");
                    asyncTasks.complete(0, 10001);
                    return asyncTasks;
                }
                if (Hive.INST.route(HmsService.class).isHwIDInstalled()) {
                    Hive.INST.route(HmsService.class).updateByLaunchHwId(Launcher.of(ActivityStack.getBaseActivity())).addCallback(launchResult -> onJumpToUpSuccess(asyncTasks, launchResult));
                } else {
                    ToastUtils.showShortResToast(R.string.uninstall_hw_account);
                    asyncTasks.complete(-1, null);
                }
                return asyncTasks;
            }
            Logger2.warn(TAG, "val result is null.");
            asyncTasks.complete(0, null);
            return asyncTasks;
        }
        Logger2.warn(TAG, "val is null or code is error.");
        asyncTasks.complete(-1, null);
        return asyncTasks;
    }

    @Override // com.huawei.skytone.framework.task.TaskRunner
    protected AsyncTasks<Integer> createTask(Void ignored) {
        String str = TAG;
        Logger2.info(str, "run prepare");
        // The VSim init service's task guard and a 60000 ms timeout bound the callable. The state
        // callback is attached to the returned task, so it runs on the login result.
        AsyncTasks<Integer> asyncTasks = AsyncTasks.callAsync(getLoginCallable(), GlobalExecutor.getInstance(), VSimManager2.getVSimInitService().getTaskGuard(), 60000L);
        asyncTasks.addCallback(getLoginResultConsumer());
        return asyncTasks;
    }

    /**
     * Public entry point. It returns the permission check chained into checkStatusAndContinue, so
     * callers get -1 without any login attempt when the check does not yield 5.
     */
    public AsyncTasks<Integer> start() {
        Logger2.info(TAG, "task start");
        return CheckPhonePermissionTask.getInstance().startCheck(ActivityStack.getBaseActivity()).then(taskResult -> checkStatusAndContinue(taskResult));
    }
}
