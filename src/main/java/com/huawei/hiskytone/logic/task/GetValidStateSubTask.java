/*
 * Produces the combined view status as soon as it stops being UNKNOWN. prepare reads the status
 * from the CombinedTranslator singleton and returns an already completed promise when it is known.
 * Otherwise it falls back to startTask with a null request, and execute returns a pending promise
 * that a status listener fills on the first non-UNKNOWN change.
 */
package com.huawei.hiskytone.logic.task;

import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;

/**
 * Resolves with the combined view status once it is no longer UNKNOWN.
 */
public class GetValidStateSubTask extends Task<ViewStatus, Void> {
    private static final String TAG = "GetValidStateSubTask";

    /**
     * Single shared instance; the private constructor keeps callers on getInstance.
     */
    private static final GetValidStateSubTask instance = new GetValidStateSubTask();

    private GetValidStateSubTask() {
    }

    public static GetValidStateSubTask getInstance() {
        return instance;
    }

    protected Promise<ViewStatus> prepare() {
        Logger.info(TAG, "run prepare");

        ViewStatus viewStatus = CombinedTranslator.getInstance().getStatus();
        if (viewStatus != ViewStatus.UNKNOWN) {
            Logger.info(TAG, "run prepare, ViewStatus:" + viewStatus);
            return Promise.completed(viewStatus);
        }
        return super.startTask(null);
    }

    @Override
    protected Promise<ViewStatus> execute(Void request) {
        Logger.info(TAG, "run start");

        Promise<ViewStatus> promise = new Promise<>();

        CombinedTranslator.getInstance()
                .addListener(createStatusListener(promise));
        return promise;
    }

    private static ViewStatusTranslator.ViewStatusChangedListener createStatusListener(
            Promise<ViewStatus> promise) {
        return new ViewStatusTranslator.ViewStatusChangedListener() {
            @Override
            public void onStatusChanged(ViewStatus viewStatus) {
                // An UNKNOWN update leaves the promise pending and the listener registered. The
                // first other status completes it with code 0 and then unregisters this listener,
                // so later changes never reach the promise.
                if (viewStatus != ViewStatus.UNKNOWN) {
                    Logger.info(TAG, "onStatusChanged() is not UNKNOWN");
                    promise.complete(0, viewStatus);
                    CombinedTranslator.getInstance().removeListener(this);
                } else {
                    Logger.info(TAG, "onStatusChanged() |do noting ViewStatus:" + viewStatus);
                }
            }
        };
    }
}
