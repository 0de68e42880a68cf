/*
 * Waits until the combined VSim view status reaches SLAVE_PRELOAD, giving true for that status and
 * false if a status in the end list comes first. execute answers at once from the current status
 * where it can. Otherwise it adds a listener that completes the promise and removes itself on the
 * first decisive status. isSuccessResult reduces a finished result to a single yes or no for
 * callers.
 */
package com.huawei.hiskytone.logic.task;

import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;

import java.util.ArrayList;
import java.util.List;

public class WaitingSlavePreloadSubTask extends Task<Boolean, Void> {
    private static final String TAG = "WaitingSlavePreloadSubTask";
    /**
     * Single shared instance; the private constructor keeps getInstance as the only way to obtain
     * the task.
     */
    private static final WaitingSlavePreloadSubTask instance = new WaitingSlavePreloadSubTask();
    /**
     * Statuses that end the wait with false. UNKNOWN is included, so an unknown status ends the
     * wait rather than extending it. The list is built with an anonymous ArrayList subclass, which
     * is why it declares its own serialVersionUID.
     */
    private static final List<ViewStatus> endStatuses = new ArrayList<ViewStatus> () {
        private static final long serialVersionUID = 372975781957746766L;

        {
            add(ViewStatus.SLAVE_LIMIT);
            add(ViewStatus.SLAVE_NORMAL);
            add(ViewStatus.NOT_SUPPORT);
            add(ViewStatus.UNKNOWN);
            add(ViewStatus.INACTIVE);
            add(ViewStatus.CLOSED_IN_SERVICE);
            add(ViewStatus.CLOSED_OUT_OF_SERVICE);
            add(ViewStatus.CLOSED_UNKNOWN_SERVICE);
            add(ViewStatus.CLOSING);
            add(ViewStatus.ROOT);
            add(ViewStatus.LOW_VERSION);
            add(ViewStatus.CHECKPAY_RETRY_PRELOAD);
            add(ViewStatus.CHECKPAY_RETRY_LIMITED);
            add(ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY);
        }
    };

    private WaitingSlavePreloadSubTask() {
    }

    public static WaitingSlavePreloadSubTask getInstance() {
        return instance;
    }

    /**
     * Checks whether the result of WaitingSlavePreloadSubTask is a success.
     *
     * @param rt the task result
     * @return boolean
     */
    public static boolean isSuccessResult(Promise.Result<Boolean> rt) {
        // True only for a non-null result with code 0 and result true; for example, code 0 with
        // false, or any non-zero code, gives false.
        if (rt == null) {
            Logger.info(TAG, (Object) "WaitingSlavePreloadSubTask rsp error, rsp empty");
            return false;
        }

        int code = rt.getCode();
        if (code != 0) {
            Logger.info(TAG, (Object) ("WaitingSlavePreloadSubTask rsp error, code:" + code));
            return false;
        }
        if (rt.getResult()) {
            return true;
        }
        Logger.info(TAG, (Object) "WaitingSlavePreloadSubTask rsp failed");
        return false;
    }

    /**
     * startTask of WaitingSlavePreloadSubTask.
     *
     * @return Promise
     */
    protected Promise<Boolean> runPrepare() {
        Logger.info(TAG, (Object) "run prepare");
        // The task needs no input, so null is passed to the base Task's startTask.
        return super.startTask(null);
    }

    @Override
    protected Promise<Boolean> execute(Void notUse) {
        Logger.info(TAG, (Object) "run start");
        Promise<Boolean> promise = new Promise<>();

        ViewStatus viewStatus = CombinedTranslator.getInstance().getStatus();
        // The current status is checked before the listener is added. SLAVE_PRELOAD completes
        // with true, a status in the list with false; any other status waits for the next change.
        if (viewStatus == ViewStatus.SLAVE_PRELOAD) {
            Logger.info(TAG, (Object) "run slavePreload status");
            promise.complete(0, true);
            return promise;
        }
        if (endStatuses.contains(viewStatus)) {
            Logger.info(TAG, (Object) ("run end status " + viewStatus));
            promise.complete(0, false);
            return promise;
        }

        // The listener is added only on this path, so an immediate answer leaves no listener
        // registered.
        CombinedTranslator.getInstance().addListener(createStatusListener(promise));
        return promise;
    }

    private static ViewStatusTranslator.ViewStatusChangedListener createStatusListener(
            final Promise<Boolean> promise) {
        return new ViewStatusTranslator.ViewStatusChangedListener() {
            @Override
            public void onStatusChanged(ViewStatus status) {
                // Uses the same decision as execute: SLAVE_PRELOAD completes with true and a
                // listed status with false, each time removing this listener; any other status is
                // only logged and the wait continues.
                if (status == ViewStatus.SLAVE_PRELOAD) {
                    Logger.info(TAG, (Object) "onStatusChanged() | slavePreload end.");
                    promise.complete(0, true);
                    CombinedTranslator.getInstance().removeListener(this);
                } else if (endStatuses.contains(status)) {
                    Logger.info(TAG, (Object) ("onStatusChanged() | end.ViewStatus: " + status));
                    promise.complete(0, false);
                    CombinedTranslator.getInstance().removeListener(this);
                } else {
                    Logger.info(TAG, (Object) ("onStatusChanged() |do noting ViewStatus:" + status));
                }
            }
        };
    }
}
