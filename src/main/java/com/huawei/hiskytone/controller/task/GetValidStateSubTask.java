/*
 * Produces a future that completes with the first VSim view status other than UNKNOWN. prepare()
 * returns an already finished future when the controller's current status is known. Otherwise the
 * base start() runs createTask, which registers a listener on VSimController. That listener
 * finishes the future with code 0 and the new status on the first non-UNKNOWN change, then
 * unregisters itself; UNKNOWN changes are ignored and it keeps waiting.
 */
package com.huawei.hiskytone.controller.task;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.TaskRunner;

/**
 * 等待非UNKNOWN视图状态的任务
 *
 */

public class GetValidStateSubTask extends TaskRunner<ViewStatus, Void> {
    private static final GetValidStateSubTask INSTANCE = new GetValidStateSubTask();

    private static final String TAG = "GetValidStateSubTask";

    private GetValidStateSubTask() {
    }

    /**
     * ViewStatusListener
     *
     * @param future AsyncTasks
     * @return ViewStatusListener
     */
    private static ViewStatusTranslator.ViewStatusListener createStatusListener(AsyncTasks<ViewStatus> future) {
        return new ViewStatusTranslator.ViewStatusListener() {
            @Override
            public void onViewStatusChanged(ViewStatus viewStatus) {
                if (viewStatus != ViewStatus.UNKNOWN) {
                    Logger.info(TAG, "onStatusChanged() is not UNKNOWN");
                    // The future is finished before the listener is removed; this is the anonymous
                    // listener, so the call removes the listener that createTask added.
                    future.finish(0, viewStatus);
                    VSimController.getInstance().removeViewStatusListener(this);
                } else {
                    Logger.info(TAG, "onStatusChanged() |do noting ViewStatus:" + viewStatus);
                }
            }
        };
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static GetValidStateSubTask getInstance() {
        return INSTANCE;
    }

    public AsyncTasks<ViewStatus> prepare() {
        Logger.info(TAG, "run prepare");
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        if (viewStatus != ViewStatus.UNKNOWN) {
           Logger.info(TAG, "run prepare, ViewStatus:" + viewStatus);
           // For example, a current status of SLAVE_NORMAL returns here at once and registers no
           // listener.
           return AsyncTasks.fromResult(viewStatus);
        }
        return super.start(null);
    }

    @Override
    protected AsyncTasks<ViewStatus> createTask(Void input) {
        Logger.info(TAG, "run start");
        // Nothing here sets a timeout; the future stays open until a non-UNKNOWN status arrives.
        AsyncTasks<ViewStatus> future = new AsyncTasks<>();
        ViewStatusTranslator.ViewStatusListener viewStatusListener = createStatusListener(future);
        VSimController.getInstance().addViewStatusListener(viewStatusListener);
        return future;
    }
}
