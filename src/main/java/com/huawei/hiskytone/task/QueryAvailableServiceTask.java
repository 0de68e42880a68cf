/*
 * Runs the available-service query after bringing the virtual SIM into a state that allows it.
 * createTask first gets the current ViewStatus from GetValidStateSubTask, and queryAvailable then
 * picks a path. If the SIM is not activated, it activates it (a network is needed), enables it,
 * waits for slave preload and then queries. If the SIM is closed, it enables, waits and queries.
 * If it is in a slave state, it queries at once. If the switch is ON_ENABLE or the status is
 * OPENING, it only waits and queries. Any other status fails. Each failing step returns a ready
 * result instead of starting the next task. startTask attaches a callback that resets
 * AvailableServiceTaskCache on any non-success.
 */
package com.huawei.hiskytone.task;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.constants.SwitchStatus;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.task.AvailableServiceTaskCache;
import com.huawei.hiskytone.controller.task.GetValidStateSubTask;
import com.huawei.hiskytone.controller.task.WaitingSlavePreloadSubTask;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.ActivateVSimHelper;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.TaskRunner;

public class QueryAvailableServiceTask extends TaskRunner<CommonResult<Bundle>, Void> {
    /**
     * Shared runner returned by getInstance().
     */
    private static final QueryAvailableServiceTask instance = new QueryAvailableServiceTask();
    private static final String TAG = "QueryAvailableServiceTask";

    /**
     * Every failure path here yields CommonResult(-1, null) as an already completed task.
     */
    private AsyncTasks<CommonResult<Bundle>> queryAvailable(ViewStatus viewStatus) {
        if (!VSimManager2.getVSimInitService().isVSimActivate()) {
            Logger2.info(TAG, "getCommonResultTask isVSimActivate start ");
            // Without a network, activation is not attempted and the method fails straight away
            // with -1.
            if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                Logger2.error(TAG, "getCommonResultTask isVSimActivate NetWork unConnected. ");
                return AsyncTasks.ofResult(new CommonResult<>(-1, null));
            }
            // Types flow Integer (activation) → Integer (enable) → Boolean (preload) →
            // CommonResult<Bundle> (query), one composed step per stage.
            return new ActivateVSimHelper().activate(false).thenCompose(buildEnableStep()).thenCompose(checkEnableResult()).thenCompose(onPreloadResult());
        }
        if (ViewStatusUtils.isClosed(viewStatus)) {
            // fetchAndResetFlag reads the enable reason and clears it, so the reason is used by
            // this one enable call only.
            int fetchAndResetFlag = EnableVSimSubTask.getInstance().fetchAndResetFlag();
            Logger2.info(TAG, "EnableVSimSubTask start enablereason " + fetchAndResetFlag);
            return EnableVSimSubTask.getInstance().enableWithEvent(fetchAndResetFlag).thenCompose(checkEnableResult()).thenCompose(onPreloadResult());
        } else if (ViewStatusUtils.isSlave(viewStatus)) {
            Logger2.info(TAG, "isSlaveReign QueryAvailableServiceSubTask start");
            return AvailableServiceQueryTask.getInstance().start();
        } else if (viewStatus.getSwitchStatus() == SwitchStatus.ON_ENABLE || viewStatus == ViewStatus.OPENING) {
            Logger2.info(TAG, "WaitingSlavePreloadSubTask start");
            return WaitingSlavePreloadSubTask.getInstance().prepare().thenCompose(onPreloadResult());
        } else {
            Logger2.info(TAG, "start failed, ViewStatus:" + viewStatus);
            return AsyncTasks.ofResult(new CommonResult<>(-1, null));
        }
    }

    /**
     * Expects a non-null task result. The cache is reset in three cases: the task code is
     * non-zero, the CommonResult is null, or its own code is non-zero. For example, task code 0
     * with CommonResult code -1 resets the cache, while 0 and 0 leaves it untouched.
     */
    private static ValueConsumer<TaskResult<CommonResult<Bundle>>> clearCacheOnResult() {
        return new ValueConsumer<TaskResult<CommonResult<Bundle>>>() {
            @Override
            public void accept(TaskResult<CommonResult<Bundle>> taskResult) {
                if (taskResult.getCode() != 0) {
                    new AvailableServiceTaskCache().reset();
                    Logger2.info(QueryAvailableServiceTask.TAG, "run end, promise code: " + taskResult.getCode() + ".  clear cache");
                    return;
                }
                CommonResult<Bundle> commonResult = taskResult.getResult();
                if (commonResult == null) {
                    new AvailableServiceTaskCache().reset();
                    Logger2.info(QueryAvailableServiceTask.TAG, "run end, commonResult is null. clear cache");
                    return;
                }
                int code = commonResult.getCode();
                if (code != 0) {
                    new AvailableServiceTaskCache().reset();
                    Logger2.info(QueryAvailableServiceTask.TAG, "run end, Code: " + code + ".  clear cache");
                }
            }
        };
    }

    @NonNull
    private static Function<TaskResult<Integer>, AsyncTasks<Integer>> buildEnableStep() {
        return new Function<TaskResult<Integer>, AsyncTasks<Integer>>() {
            @Override
            public AsyncTasks<Integer> apply(TaskResult<Integer> taskResult) {
                // Activation counts as successful only when both the task code and the Integer
                // result are 0. Anything else returns a ready -1 instead of starting the enable
                // task.
                if (taskResult == null || taskResult.getCode() != 0 || taskResult.getResult().intValue() != 0) {
                    Logger2.warn(QueryAvailableServiceTask.TAG, "getEnableSubTask failed.");
                    return AsyncTasks.ofResult(-1);
                }
                return EnableVSimSubTask.getInstance().enableWithEvent(EnableVSimSubTask.getInstance().fetchAndResetFlag());
            }
        };
    }

    /**
     * On preload failure it clears the cache, sets the view status to UNKNOWN and returns
     * CommonResult(-1, null). On success it starts AvailableServiceQueryTask. The method is public
     * so other chains can end with this step.
     */
    public static Function<TaskResult<Boolean>, AsyncTasks<CommonResult<Bundle>>> onPreloadResult() {
        return new Function<TaskResult<Boolean>, AsyncTasks<CommonResult<Bundle>>>() {
            @Override
            public AsyncTasks<CommonResult<Bundle>> apply(TaskResult<Boolean> taskResult) {
                if (WaitingSlavePreloadSubTask.checkResponse(taskResult)) {
                    Logger2.info(QueryAvailableServiceTask.TAG, "WaitingSlavePreloadSubTask success, QueryAvailableServiceSubTask start");
                    return AvailableServiceQueryTask.getInstance().start();
                }
                Logger2.info(QueryAvailableServiceTask.TAG, "WaitingSlavePreloadSubTask failed, QueryAvailableServiceSubTask do not start");
                new AvailableServiceTaskCache().reset();
                VSimController.getInstance().setViewStatus(ViewStatus.UNKNOWN);
                return AsyncTasks.ofResult(new CommonResult<>(-1, null));
            }
        };
    }

    /**
     * The slave preload is awaited only after a successful enable. Otherwise a ready FALSE is
     * passed on, and onPreloadResult treats it via checkResponse.
     */
    public static Function<TaskResult<Integer>, AsyncTasks<Boolean>> checkEnableResult() {
        return new Function<TaskResult<Integer>, AsyncTasks<Boolean>>() {
            @Override
            public AsyncTasks<Boolean> apply(TaskResult<Integer> taskResult) {
                if (!EnableVSimSubTask.isEnableSuccess(taskResult)) {
                    Logger2.warn(QueryAvailableServiceTask.TAG, "enableVSimTask error,no start WaitingSlavePreloadSubTask");
                    return AsyncTasks.ofResult(Boolean.FALSE);
                }
                return WaitingSlavePreloadSubTask.getInstance().prepare();
            }
        };
    }

    public static final QueryAvailableServiceTask getInstance() {
        return instance;
    }

    /**
     * Three guards fail with CommonResult(-1, null): a null task result, a non-zero code and a
     * null ViewStatus. Only a valid status reaches queryAvailable.
     */
    @Override
    protected AsyncTasks<CommonResult<Bundle>> createTask(Void unused) {
        return GetValidStateSubTask.getInstance().prepare().thenCompose(new Function<TaskResult<ViewStatus>, AsyncTasks<CommonResult<Bundle>>>() {
            @Override
            public AsyncTasks<CommonResult<Bundle>> apply(TaskResult<ViewStatus> taskResult) {
                if (taskResult == null) {
                    Logger2.info(QueryAvailableServiceTask.TAG, "run apply val is null.");
                    return AsyncTasks.ofResult(new CommonResult<>(-1, null));
                } else if (taskResult.getCode() != 0) {
                    Logger2.info(QueryAvailableServiceTask.TAG, "run apply val getCode is not CODE_SUCCESS.");
                    return AsyncTasks.ofResult(new CommonResult<>(-1, null));
                } else {
                    ViewStatus status = taskResult.getResult();
                    if (status == null) {
                        Logger2.info(QueryAvailableServiceTask.TAG, "run apply status is null");
                        return AsyncTasks.ofResult(new CommonResult<>(-1, null));
                    }
                    return QueryAvailableServiceTask.this.queryAvailable(status);
                }
            }
        });
    }

    /**
     * The runner takes no input, so it is started with null. The cache-clearing callback is
     * attached to the task this call returns.
     */
    public AsyncTasks<CommonResult<Bundle>> startTask() {
        AsyncTasks<CommonResult<Bundle>> task = super.start(null);
        task.addCallback(clearCacheOnResult());
        return task;
    }

    /**
     * Uses -2 as the auto event when the caller supplies only an enter code.
     */
    public AsyncTasks<CommonResult<Bundle>> startWithEnterCode(int enterCode) {
        Logger2.info(TAG, "start enterCode: " + enterCode);
        return startWithEvents(enterCode, -2);
    }

    public AsyncTasks<CommonResult<Bundle>> startWithEvents(int enterCode, int autoEvent) {
        Logger2.info(TAG, "run start enterCode: " + enterCode + " autoEvent: " + autoEvent);
        // Stored on AvailableServiceQueryTask before the runner starts, since that task is the one
        // started at the end of each successful chain.
        AvailableServiceQueryTask.getInstance().setEnterCodeAndEvent(enterCode, autoEvent);
        return startTask();
    }
}
