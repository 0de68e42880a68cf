/*
 * Runs a login flow as a singleton task. startLogin first runs the phone permission check on the
 * top activity and starts this task only when that check returns 5. The task body runs on the
 * global executor. If the combined view status is closed, it enables the vSim first. It then waits
 * for NetWorkConnectedSubTask.prepare and chains jumpToUp, which may launch the account update
 * through HmsService, and maps the chain to an integer code. When the task's promise finishes with
 * code 2 or 3, the network sub-task is cancelled.
 */
package com.huawei.hiskytone.logic.task;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;

import java.util.concurrent.Callable;

/**
 * account login task
 */
public final class AccountLoginTask extends Task<Void, Integer> {

    private static final String TAG = "AccountLoginTask";

    /**
     * Single shared instance; the constructor is private, so getInstance is the only way to obtain
     * it.
     */
    private static final AccountLoginTask INSTANCE = new AccountLoginTask();

    @Override
    public Promise<Integer> execute(Void req) {
        return runLogin(req);
    }

    private AccountLoginTask() {}

    /**
     * get AccountLoginTask instance
     *
     * @return AccountLoginTask
     */
    public static AccountLoginTask getInstance() {
        return INSTANCE;
    }

    /**
     * startLogin
     *
     * @return Promise<Integer>
     */
    public Promise<Integer> startLogin() {
        Logger.i(TAG, "task start");

        return CheckPhonePermissionTask.getInstance().startCheck(BaseActivity.getTopActivity())
            .thenCompose(new Function<Promise.Result<Integer>, Promise<Integer>>() {
                @Override
                public Promise<Integer> apply(Promise.Result<Integer> value) {
                    // Any permission result other than 5 resolves to -1 without starting the login
                    // task.
                    if (PromiseUtils.getIntResult(value, 1) != 5) {
                        return Promise.of(-1);
                    }
                    return AccountLoginTask.this.startTask(null);
                }
            });
    }

    /**
     * Runs the login flow on the global executor.
     *
     * @param req Void
     * @return Promise<Integer>
     */
    protected Promise<Integer> runLogin(Void req) {
        Logger.i(TAG, "run prepare");
        // The callable runs on GlobalExecutor with the vSim API handler, and 60 * 1000L = 60000 is
        // passed as the final argument.
        Promise<Integer> loginPromise = Promise.submit(createLoginCallable(), GlobalExecutor.getInstance(),
            VSim.getApi().getHandler(), 60 * 1000L);
        // The consumer is attached as a side listener; the same promise is returned, so the caller
        // still sees the original code.
        loginPromise.thenAccept(createResultConsumer());
        return loginPromise;
    }

    @NonNull
    private static Consumer<Promise.Result<Integer>> createResultConsumer() {
        return new Consumer<Promise.Result<Integer>>() {
            @Override
            public void accept(Promise.Result<Integer> result) {
                onResult(result);
            }

            /**
             * call by promise
             *
             * @param result the result
             */
            public void onResult(Promise.Result<Integer> result) {
                if (result == null) {
                    return;
                }

                int code = result.getCode();
                // Codes 2 and 3 cancel NetWorkConnectedSubTask; any other code, including 0,
                // leaves it alone.
                if (code == 3 || code == 2) {
                    NetWorkConnectedSubTask.getInstance().cancel();
                }
            }
        };
    }

    private static Callable<Integer> createLoginCallable() {
        return new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return callLogin();
            }

            /**
             * Waits for the network task and returns its result code.
             *
             * @return result code
             */
            public Integer callLogin() throws Exception {
                // Enabling runs first, and only when the combined status counts as closed, before
                // the network step is prepared.
                if (ViewStatusUtils.isClosedStatus(CombinedTranslator.getInstance().getStatus())) {
                    EnableVSimSubTask.getInstance().enableVSimDefault();
                }

                // jumpToUp runs only after the prepare promise settles, and the promise it returns
                // becomes retPromise.
                Promise<Integer> retPromise = NetWorkConnectedSubTask.getInstance()
                    .prepare().then(createJumpToUpFunction());

                retPromise.result();
                if (retPromise.result() == null) {
                    Logger.w(TAG, "promise.result() is null");
                    return -1;
                }
                // The result object is null-checked just above, and a missing value inside it
                // yields -1.
                Integer returnCode = retPromise.result().getResult();
                // Worked case: prepare yields result 7, jumpToUp completes with code 0 and a null
                // value, and this check returns -1.
                if (returnCode == null) {
                    Logger.w(TAG, "promise.result().getResult() is null");
                    return -1;
                }
                Logger.i(TAG, "AccountLoginTask return code " + returnCode);
                return returnCode;
            }
        };
    }

    @NonNull
    private static Function<Promise.Result<Integer>, Promise<Integer>> createJumpToUpFunction() {
        return new Function<Promise.Result<Integer>, Promise<Integer>>() {
            @Override
            public Promise<Integer> apply(Promise.Result<Integer> val) {
                return jumpToUp(val);
            }

            /**
             * jumpToUp
             *
             * @param val Integer
             * @return Promise<Integer>
             */
            public Promise<Integer> jumpToUp(Promise.Result<Integer> val) {
                final Promise<Integer> jumpPromise = new Promise<>();

                // complete takes a code and then a value; here that is code -1 with a null value,
                // which callLogin reports as -1.
                if (val == null || val.getCode() != 0) {
                    Logger.w(TAG, "val is null or code is error.");
                    jumpPromise.complete(-1, null);
                    return jumpPromise;
                }

                // Only a prepare result of exactly 0 goes on to the account step; a null or
                // non-zero result falls to the final else branch.
                if (val.getResult() != null && val.getResult() == 0) {
                    if (!SysUtils.isAppForeground()) {
                        Logger.w(TAG, "jumpToUp but app is not foreground");
                        // With the app in the background no account screen is launched, and the
                        // chain resolves with value 10001.
                        jumpPromise.complete(0, 10001);
                        return jumpPromise;
                    }
                    // When the account app is installed, updateByLaunchHwId starts on the top
                    // activity and jumpPromise is returned still pending.
                    if (Hive.INST.route(HmsService.class).isHwIDInstalled()) {
                        Hive.INST.route(HmsService.class).updateByLaunchHwId(BaseActivity.getTopActivity())
                            .thenAccept(new Consumer<Promise.Result<Integer>>() {
                                @Override
                                public void accept(Promise.Result<Integer> value) {
                                    onLaunchHwIdResult(value);
                                }

                                /**
                                 * call by promise
                                 *
                                 * @param result the result
                                 */
                                public void onLaunchHwIdResult(Promise.Result<Integer> result) {
                                    Logger.i(TAG, "jumpToUp success");
                                    // The launch result is not inspected; any outcome completes
                                    // with value 0.
                                    jumpPromise.complete(0, 0);
                                }
                            });
                        return jumpPromise;
                    } else {
                        // Without the account app a toast is shown and the chain resolves to -1.
                        ToastUtils.showShortToastRes(R.string.uninstall_hw_account);
                        jumpPromise.complete(-1, null);
                        return jumpPromise;
                    }
                } else {
                    // Reached for a null or non-zero prepare result; the null value completed here
                    // makes callLogin return -1.
                    Logger.w(TAG, "val result is null.");
                    jumpPromise.complete(0, null);
                    return jumpPromise;
                }
            }
        };
    }
}
