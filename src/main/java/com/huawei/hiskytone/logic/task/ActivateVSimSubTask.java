/*
 * Activates the vSim as a singleton task that resolves with an integer code. startActivation
 * resets the phase to 0 and starts the task. runActivation returns fixed codes for a rooted device
 * or a missing network. Otherwise it registers a notify listener and then asks the vSim API
 * service to check activation. The returned promise is completed from several places: the listener
 * seeing an active vSim (0), the event 12 answer (its code), view status 14 (10005) or a failed
 * activation check (-1). After the task ends, any outcome other than a clean 0 refreshes the view
 * status.
 */
package com.huawei.hiskytone.logic.task;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.notify.NotifyHelper;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.utils.RootUtil;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.framework.utils.NetworkUtils;

/**
 * activate vsim subtask
 */
public final class ActivateVSimSubTask extends Task<Integer, Void> {
    private static final String TAG = "ActivateVSimSubTask";
    private static final ActivateVSimSubTask INSTANCE = new ActivateVSimSubTask();
    /**
     * Reset to 0 by startActivation; otherwise changed only through setPhase.
     */
    private int phase = 0;

    @Override
    public Promise<Integer> execute(Void req) {
        return runActivation(req);
    }

    private ActivateVSimSubTask() {}

    /**
     * get ActivateVSimSubTask instance
     *
     * @return ActivateVSimSubTask
     */
    public static ActivateVSimSubTask getInstance() {
        return INSTANCE;
    }

    /**
     * startActivation
     *
     * @return Promise<Integer>
     */
    public Promise<Integer> startActivation() {
        Logger.i(TAG, "run prepare");
        setPhase(0);
        final Promise<Integer> promise = super.startTask(null);
        promise.thenAccept(createEndConsumer());
        return promise;
    }

    @NonNull
    private static Consumer<Promise.Result<Integer>> createEndConsumer() {
        return new Consumer<Promise.Result<Integer>>() {
            @Override
            public void accept(Promise.Result<Integer> result) {
                onEndResult(result);
            }

            /**
             * call by promise
             *
             * @param result the result
             */
            public void onEndResult(Promise.Result<Integer> result) {
                Logger.i(TAG, "run end, result:"
                        + (result == null ? "<NULL>" : result.getResult() + " code:" + result.getCode()));
                // A null result, a non-zero code or a non-zero value each trigger a view-status
                // refresh; only code 0 with value 0 leaves the view as it is.
                if (result == null || result.getCode() != 0 || result.getResult() != 0) {
                    ViewStatusTranslator.getInstance().onTaskChanged();
                }
            }
        };
    }

    /**
     * runActivation
     *
     * @param req Void
     * @return Promise<Integer>
     */
    protected Promise<Integer> runActivation(Void req) {
        Logger.i(TAG, "run start");
        VSim.init();
        if (RootUtil.isRooted()) {
            Logger.i(TAG, "run() false, Root.");
            // Root is checked before the network, so a rooted device that is offline gets 90008.
            return Promise.of(90008);
        }

        if (!NetworkUtils.isNetworkConnected()) {
            Logger.i(TAG, "unavailable network");
            return Promise.of(90006);
        }

        // The view status is refreshed before any waiting starts. The listener is registered
        // inside waitForActivation before checkVSimActivation is called, so it is in place before
        // event 12 is dispatched.
        ViewStatusTranslator.getInstance().onTaskChanged();
        final Promise<Integer> promise = waitForActivation();
        VSimManager2.getVSimApiService().checkVSimActivation().whenComplete(createBindConsumer(promise));
        return promise;
    }

    @NonNull
    private static Consumer<Promise.Result<Boolean>> createBindConsumer(Promise<Integer> promise) {
        return new Consumer<Promise.Result<Boolean>>() {
            @Override
            public void accept(Promise.Result<Boolean> result) {
                onBindResult(result);
            }

            /**
             * call by promise
             *
             * @param result the result
             */
            public void onBindResult(Promise.Result<Boolean> result) {
                // A null result, a non-zero code or a false value completes the shared promise
                // with value -1.
                if (result == null || result.getCode() != 0 || !result.getResult()) {
                    Logger.i(TAG, "bindAIDLUntilInitCompletePromise fail, result="
                             + result);
                    promise.complete(0, -1);
                } else {
                    Logger.i(TAG, "bindAIDLUntilInitCompletePromise success");
                    // On success, event 12 goes to the state manager; that is the identifier the
                    // listener in waitForActivation answers in onStateEventResult.
                    VSimStateManager.getInstance().dispatchEvent(12,
                             null);
                }
            }
        };
    }

    private Promise<Integer> waitForActivation() {
        final Promise<Integer> result = new Promise<>();
        NotifyHelper.NotifyListener notifyListener = new NotifyHelper.NotifyListener() {
            @Override
            public void onStateEventResult(int identifier, Object obj) {
                    switch (identifier) {
                        case 12:
                            onActiveVSimAnswer(ClassCastUtils.cast(obj, Integer.class));
                            break;
                        default:
                            break;
                }
            }

            @Override
            public void onVSimStatusChanged(int viewstatus, int operator) {
                VSim.init();
                if (VSim.get().isVSimActivate()) {
                    Logger.i(TAG, "onVSimStatusChanged isVSimActivate");
                    result.complete(0, 0);
                    NotifyHelper.getInstance().removeNotifyListener(this);
                } else {
                    Logger.i(TAG, "onVSimStatusChanged() isVSimActivate do nothing"
                             + " ViewStatus:" + viewstatus);
                    // View status 14 completes with 10005 while the listener stays registered; any
                    // other inactive status only logs.
                    if (viewstatus == 14) {
                        result.complete(0, 10005);
                    }
                }
            }

            private void onActiveVSimAnswer(Integer code) {
                Logger.i(TAG, "onStateEventResult code：" + code);
                // A null code maps to -1, and the listener unregisters itself right after
                // completing.
                result.complete(0, code == null ? -1 : code);
                NotifyHelper.getInstance().removeNotifyListener(this);
            }
        };

        NotifyHelper.getInstance().addNotifyListener(notifyListener);
        // Checking the current state once right away resolves the promise at once when the vSim is
        // already active, without waiting for a status change; 0 is passed as the operator.
        notifyListener.onVSimStatusChanged(
                VSimStateManager.getInstance().getCurrentState().getStatus(), 0);
        return result;
    }

    /**
     * getPhase
     *
     * @return activation phase
     */
    public int getPhase() {
        return phase;
    }

    /**
     * setPhase
     *
     * @param phase now is on which phase
     */
    public void setPhase(int phase) {
        this.phase = phase;
    }
}
