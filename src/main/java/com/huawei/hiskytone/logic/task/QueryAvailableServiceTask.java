/*
 * Runs an available-service query as a singleton task. It first gets the current ViewStatus from
 * GetValidStateSubTask, then picks a path by that status and by whether VSim is activated:
 * activate VSim, enable it, wait for the slave preload, then start AvailableServiceQueryTask.
 * Callers pass the enter code and event through queryWithEvent, which stores them on the shared
 * AvailableServiceQueryTask singleton before query() starts this task. The failure branches here
 * resolve with a CommonResult of code -1 instead of a failed promise. The consumer attached in
 * query() resets AvailableServiceTaskCache whenever the outcome is not a success.
 */
package com.huawei.hiskytone.logic.task;

import com.huawei.hiskytone.task.AvailableServiceQueryTask;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.SwitchStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.hiskytone.ui.dialog.ActivateVSimHelper;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.framework.utils.NetworkUtils;

/**
 * 查询可用服务
 */
public class QueryAvailableServiceTask extends Task<CommonResult<Bundle>, Void> {
    /**
     * Eagerly created shared instance; every entry point goes through it and through the Task base
     * started by query().
     */
    private static final QueryAvailableServiceTask instance = new QueryAvailableServiceTask();

    public static final QueryAvailableServiceTask getInstance() {
        return instance;
    }

    /**
     * 根据入口码查询可用服务并返回resource promise
     *
     * @param enterCode 信息源
     * @return resource
     */
    public Promise<CommonResult<Bundle>> queryWithEnterCode(final int enterCode) {
        Logger.info(TAG, "start enterCode: " + enterCode);
        // Passes a fixed auto event of -2, so this is queryWithEvent with that event value.
        return queryWithEvent(enterCode, -2);
    }

    /**
     * 根据入口码查询可用服务并返回resource promise
     *
     * @param enterCode 信息源
     * @param autoEvent 更新状态事件
     * @return resource
     */
    public Promise<CommonResult<Bundle>> queryWithEvent(final int enterCode, final int autoEvent) {
        Logger.info(TAG, "run start enterCode: " + enterCode + " autoEvent: " + autoEvent);
        // Parameters go onto the shared query task because its start() is later called without
        // arguments along every path that reaches it.
        AvailableServiceQueryTask.getInstance().setEnterCodeAndEvent(enterCode, autoEvent);

        return query();
    }

    /**
     * 执行查询的主入口地方，查询失败时清空TaskCache
     */
    public Promise<CommonResult<Bundle>> query() {
        // The task carries no input data, so null is passed; the Task base then runs execute.
        Promise<CommonResult<Bundle>> promise = super.startTask(null);
        // The consumer is attached for its side effect only; the caller gets the same promise, not
        // a derived one.
        promise.thenAccept(createResultConsumer());
        return promise;
    }

    private static Consumer<Promise.Result<CommonResult<Bundle>>> createResultConsumer() {
        return new Consumer<Promise.Result<CommonResult<Bundle>>>() {
            @Override
            public void onResult(Promise.Result<CommonResult<Bundle>> promise) {
                // Three checks run in order: the promise code, a null result, then the
                // CommonResult code. So a promise that succeeds but holds CommonResult(-1, null),
                // as the failure branches of execute produce, still clears the cache.
                if (promise.getCode() != 0) {
                    //如果promise失败，需要将对应的缓存清空
                    new AvailableServiceTaskCache().resetData();
                    Logger.info(TAG, "run end, promise code: " + promise.getCode() + ".  clear cache");
                    return;
                }

                CommonResult<Bundle> commonResult = promise.getResult();
                if (commonResult == null) {
                    new AvailableServiceTaskCache().resetData();
                    Logger.info(TAG, "run end, commonResult is null. clear cache");
                    return;
                }

                int resultCode = commonResult.getCode();
                if (resultCode != 0) {
                    new AvailableServiceTaskCache().resetData();
                    Logger.info(TAG, "run end, Code: " + resultCode + ".  clear cache");
                }
            }
        };
    }

    @Override
    protected Promise<CommonResult<Bundle>> execute(Void data) {
        // Obtains the current view status first; only a successful, non-null status reaches
        // dispatchByStatus.
        return GetValidStateSubTask.getInstance().prepare()
                .thenCompose(new Function<Promise.Result<ViewStatus>, Promise<CommonResult<Bundle>>>() {
                    @Override
                    public Promise<CommonResult<Bundle>> apply(Promise.Result<ViewStatus> val) {
                        // A null result, a non-zero code and a null status all map to
                        // CommonResult(-1, null).
                        if (val == null) {
                            Logger.info(TAG, "run apply val is null.");
                            return Promise.of(new CommonResult<>(-1, null));
                        }

                        if (val.getCode() != 0) {
                            Logger.info(TAG, "run apply val getCode is not CODE_SUCCESS.");
                            return Promise.of(new CommonResult<>(-1, null));
                        }

                        ViewStatus status = val.getResult();
                        if (status == null) {
                            Logger.info(TAG, "run apply status is null");
                            return Promise.of(new CommonResult<>(-1, null));
                        }

                        return dispatchByStatus(status);
                    }
                });
    }

    /**
     * The order of checks decides the path. If VSim is not activated, that path is taken whatever
     * the view status. Otherwise the status is tested as closed, then slave, then enabling or
     * opening. Any other status fails with -1.
     */
    private Promise<CommonResult<Bundle>> dispatchByStatus(ViewStatus viewStatus) {
        VSim.init();
        if (!VSim.getService().isVSimActivated()) {
            Logger.info(TAG, "getCommonResultTask isVSimActivate start ");
            // Activation is only tried with a connected network; without one, the method returns
            // -1 at once and nothing is started.
            if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext())) {
                Logger.error(TAG, "getCommonResultTask isVSimActivate NetWork unConnected. ");
                return Promise.of(new CommonResult<>(-1, null));
            }

            // Each stage receives the previous stage's result, and its function short-circuits to
            // a failure value when that result is not a success.
            return new ActivateVSimHelper().activate(false)
                    .thenCompose(createEnableSubTaskFunction())
                    .thenCompose(createWaitPreloadFunction())
                    .thenCompose(createQueryAfterPreloadFunction());
        }

        if (ViewStatusUtils.isClosedStatus(viewStatus)) {
            // The pending reason is read and reset in one call, so one delayed reason is used by
            // one enable.
            int reason = EnableVSimSubTask.getInstance().getAndResetDelay();
            Logger.info(TAG, "EnableVSimSubTask start enablereason " + reason);
            return EnableVSimSubTask.getInstance().enableVSimDelayed(reason)
                    .thenCompose(createWaitPreloadFunction())
                    .thenCompose(createQueryAfterPreloadFunction());
        }

        // In slave status the query starts directly, with no enable or preload wait.
        if (ViewStatusUtils.isSlaveStatus(viewStatus)) {
            Logger.info(TAG, "isSlaveReign QueryAvailableServiceSubTask start");
            return AvailableServiceQueryTask.getInstance().start();
        }

        // Enabling is already under way or the view is opening, so only the preload wait is needed
        // before querying.
        if (viewStatus.getSwitchStatus() == SwitchStatus.ON_ENABLE || viewStatus == ViewStatus.OPENING) {
            Logger.info(TAG, "WaitingSlavePreloadSubTask start");
            return WaitingSlavePreloadSubTask.getInstance().runPrepare()
                    .thenCompose(createQueryAfterPreloadFunction());
        }

        Logger.info(TAG, "start failed, ViewStatus:" + viewStatus);
        return Promise.of(new CommonResult<>(-1, null));
    }

    /**
     * 激活成功后启用VSim
     */
    @NonNull
    private static Function<Promise.Result<Integer>, Promise<Integer>> createEnableSubTaskFunction() {
        return new Function<Promise.Result<Integer>, Promise<Integer>>() {
            @Override
            public Promise<Integer> apply(Promise.Result<Integer> val) {
                // Activation counts as successful only when the promise code is 0 and its value is
                // 0. Otherwise -1 is passed on, and createWaitPreloadFunction judges it through
                // checkEnableResult.
                if (val == null || val.getCode() != 0 || val.getResult() != 0) {
                    Logger.warn(TAG, "getEnableSubTask failed.");
                    return Promise.of(-1);
                }

                return EnableVSimSubTask.getInstance().enableVSimDelayed(EnableVSimSubTask.getInstance().getAndResetDelay());
            }
        };
    }

    /**
     * Public and static so the same stage can follow any enable promise. The closed-status path
     * and the activation path above both use it.
     */
    public static Function<Promise.Result<Integer>, Promise<Boolean>> createWaitPreloadFunction() {
        return new Function<Promise.Result<Integer>, Promise<Boolean>>() {
            @Override
            public Promise<Boolean> apply(Promise.Result<Integer> val) {
                if (!EnableVSimSubTask.checkEnableResult(val)) {
                    Logger.warn(TAG, "enableVSimTask error,no start WaitingSlavePreloadSubTask");
                    return Promise.of(false);
                }

                return WaitingSlavePreloadSubTask.getInstance().runPrepare();
            }
        };
    }

    /**
     * 预加载成功后启动QueryAvailableServiceSubTask，失败时清空缓存
     */
    public static Function<Promise.Result<Boolean>, Promise<CommonResult<Bundle>>> createQueryAfterPreloadFunction() {
        return new Function<Promise.Result<Boolean>, Promise<CommonResult<Bundle>>>() {
            @Override
            public Promise<CommonResult<Bundle>> apply(Promise.Result<Boolean> val) {
                // When preload fails, the cache is reset and UNKNOWN is pushed as the task view
                // status before returning -1.
                if (!WaitingSlavePreloadSubTask.isSuccessResult(val)) {
                    Logger.info(TAG, "WaitingSlavePreloadSubTask failed, QueryAvailableServiceSubTask do not start");
                    new AvailableServiceTaskCache().resetData();
                    CombinedTranslator.getInstance().notifyTaskViewStatus(ViewStatus.UNKNOWN);
                    return Promise.of(new CommonResult<>(-1, null));
                }
                Logger.info(TAG, "WaitingSlavePreloadSubTask success, QueryAvailableServiceSubTask start");
                return AvailableServiceQueryTask.getInstance().start();
            }
        };
    }


    private static final String TAG = "QueryAvailableServiceTask";
}
