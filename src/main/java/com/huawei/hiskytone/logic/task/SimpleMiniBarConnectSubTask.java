/*
 * Connects VSim for the mini bar after a phone permission check. prepare() starts this task only
 * when CheckPhonePermissionTask yields 5. execute() starts SimpleMiniBarConnectTask to wait for a
 * connection outcome, and at the same time enables VSim with defaults. When enabling succeeds, an
 * async callable tied to the VSim service condition reads the connect task's result. The connect
 * task's promise is what execute returns, so enable failures and the -1 fallback complete that
 * same promise early.
 */
package com.huawei.hiskytone.logic.task;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.PromiseUtils;

import java.util.concurrent.Callable;

/**
 * MiniBar简版连接子任务
 */
public class SimpleMiniBarConnectSubTask extends Task<Integer, Void> {
    private static final SimpleMiniBarConnectSubTask instance = new SimpleMiniBarConnectSubTask();

    public static SimpleMiniBarConnectSubTask getInstance() {
        return instance;
    }

    /**
     * task入口
     */
    public Promise<Integer> prepare() {
        Logger.info(TAG, "run prepare");
        return CheckPhonePermissionTask.getInstance()
                .startCheck(BaseActivity.getTopActivity())
                .chain(new Function<Promise.Result<Integer>, Promise<Integer>>() {
                    @Override
                    public Promise<Integer> apply(Promise.Result<Integer> val) {
                        // Any permission-check result other than 5 ends with -1 and this task is
                        // never started.
                        if (PromiseUtils.getIntResult(val, 1) != 5) {
                            return Promise.of(-1);
                        }
                        return startTask(null);
                    }
                });
    }

    @Override
    protected Promise<Integer> execute(Void data) {
        Logger.info(TAG, "run start");

        // The connect promise is created before enabling so the enable consumer can complete it on
        // failure.
        final Promise<Integer> enablePromise = SimpleMiniBarConnectTask.getInstance().prepare();
        EnableVSimSubTask.getInstance().enableVSimDefault()
            .thenAccept(createEnablePromiseConsumer(enablePromise));

        return enablePromise;
    }

    @NonNull
    private static Consumer<Promise.Result<Integer>> createEnablePromiseConsumer(
        final Promise<Integer> promise) {

        return new Consumer<Promise.Result<Integer>>() {
            @Override
            public void onResult(Promise.Result<Integer> result) {
                Logger.info(TAG, "enablePromise accept.");
                if (result == null || result.getCode() != 0) {
                    Logger.error(TAG, "run result null");
                    // A failed enable completes the shared promise with the enable code, or -1
                    // when the result is null, and a value of -1.
                    promise.complete(result == null ? -1 : result.getCode(), -1);
                    return;
                }

                Logger.info(TAG, "run result.getResult() " + result.getResult());
                // The callable runs on GlobalExecutor with the VSim service condition and a 120000
                // value. A -1 it yields is turned into (0, -1) by createPreConsumer.
                Promise<Integer> resultPromise = Promise.callAsync(
                        createResultCallable(promise),
                        GlobalExecutor.getInstance(),
                        VSim.getService().getCondition(),
                        120000L);
                resultPromise.thenAccept(createPreConsumer(promise));
            }
        };
    }

    @NonNull
    private static Callable<Integer> createResultCallable(final Promise<Integer> resultPromise) {
        return new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Reads the connect promise's current result. If the promise is absent, not yet
                // completed or failed, the callable returns -1; otherwise it returns the connect
                // value.
                if (resultPromise == null
                        || resultPromise.result() == null
                        || resultPromise.result().getCode() != 0) {
                    Logger.error(TAG, "getCallable promise result null");
                    return -1;
                }
                int result = resultPromise.result().getResult().intValue();

                Logger.info(TAG, "SimpleMiniBarConnectSubTask return code " + result);
                return result;
            }
        };
    }

    private static Consumer<Promise.Result<Integer>> createPreConsumer(final Promise<Integer> promise) {
        return new Consumer<Promise.Result<Integer>>() {
            @Override
            public void onResult(Promise.Result<Integer> result) {
                // A null result completes the promise with (-1, -1), and a non-zero code completes
                // it with (code, -1).
                if (result == null) {
                    Logger.warn(TAG, "getPreConsumer result is null");
                    promise.complete(-1, -1);
                    return;
                }

                int code = result.getCode();
                if (code != 0) {
                    Logger.warn(TAG, "getPreConsumer result Code is " + code);
                    promise.complete(code, -1);
                    return;
                }

                int prepareResult = result.getResult().intValue();
                Logger.info(TAG, "getPreConsumer getCode: " + result.getCode()
                        + ", getResult: " + prepareResult);

                // 超时未就绪时以成功码结束，结果为-1
                if (prepareResult == -1) {
                    promise.complete(0, -1);
                }
            }
        };
    }

    private static final String TAG = "SimpleMiniBarConnectSubTask";

    public interface ResultCode {
    }
}
