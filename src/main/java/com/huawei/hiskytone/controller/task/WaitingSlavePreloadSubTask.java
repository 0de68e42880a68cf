/*
 * Waits for the VSim view status to settle, giving true if it reaches SLAVE_PRELOAD and false if
 * it reaches one of the listed end statuses. prepare() always goes through the base start(), and
 * createTask checks the controller's current status before it decides whether to register a
 * listener. The listener finishes the future with code 0 and removes itself on either outcome,
 * while other statuses leave it waiting. checkResponse reduces a finished result to a single pass
 * or fail flag.
 */
package com.huawei.hiskytone.controller.task;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.TaskRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 等待SLAVE_PRELOAD状态的任务
 *
 */

public class WaitingSlavePreloadSubTask extends TaskRunner<Boolean, Void> {
    private static final WaitingSlavePreloadSubTask INSTANCE = new WaitingSlavePreloadSubTask();

    private static final String TAG = "WaitingSlavePreloadSubTask";

    /**
     * UNKNOWN counts as an end status here, so an unknown status gives false instead of waiting;
     * SLAVE_PRELOAD is absent because it is the success case, checked first.
     */
    private static final List<ViewStatus> endStatuses = new ArrayList<ViewStatus>() {
        // Declared because the anonymous ArrayList subclass is serializable; the value only
        // identifies that subclass's serialized form.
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

    /**
     * ViewStatusListener
     *
     * @param future AsyncTasks
     * @return ViewStatusListener
     */
    private static ViewStatusTranslator.ViewStatusListener createStatusListener(AsyncTasks<Boolean> future) {
        return new ViewStatusTranslator.ViewStatusListener() {
            @Override
            public void onViewStatusChanged(ViewStatus viewStatus) {
                if (ViewStatus.SLAVE_PRELOAD == viewStatus) {
                    Logger.info(TAG, "onStatusChanged() | slavePreload end.");
                    // The listener removes itself after either outcome, so it handles at most one
                    // settling status.
                    future.finish(0, true);
                    VSimController.getInstance().removeViewStatusListener(this);
                } else if (endStatuses.contains(viewStatus)) {
                    Logger.info(TAG, "onStatusChanged() | end." + "ViewStatus: " + viewStatus);
                    future.finish(0, false);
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
    public static WaitingSlavePreloadSubTask getInstance() {
        return INSTANCE;
    }

    /**
     * checkResponse
     *
     * @param rsp AsyncTasks.TaskResult
     * @return boolean
     */
    public static boolean checkResponse(AsyncTasks.TaskResult<Boolean> rsp) {
        // Passes only if all three checks hold: a result exists, its code is 0 and its value is
        // true. For example, code 0 with false, as an end status gives, returns false.
        if (rsp == null) {
            Logger.info(TAG, "WaitingSlavePreloadSubTask rsp error, rsp empty");
            return false;
        }
        int errorCode = rsp.getCode();
        if (errorCode != 0) {
            Logger.info(TAG, "WaitingSlavePreloadSubTask rsp error, code:" + errorCode);
            return false;
        }

        if (!rsp.getResult()) {
            Logger.info(TAG, "WaitingSlavePreloadSubTask rsp failed");
            return false;
        }
        return true;
    }

    public AsyncTasks<Boolean> prepare() {
        Logger.info(TAG, "run prepare");
        // Unlike the other sub-tasks, there is no fast path. The current status is checked in
        // createTask().
        return super.start(null);
    }

    @Override
    protected AsyncTasks<Boolean> createTask(Void input) {
        Logger.info(TAG, "run start");
        AsyncTasks<Boolean> future = new AsyncTasks<>();
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        // A current end status finishes with false at once and adds no listener. A current
        // SLAVE_PRELOAD finishes with true at once and adds no listener.
        if (ViewStatus.SLAVE_PRELOAD == viewStatus) {
            Logger.info(TAG, "run slavePreload already");
            future.finish(0, true);
        } else if (endStatuses.contains(viewStatus)) {
            Logger.info(TAG, "run end status " + viewStatus);
            future.finish(0, false);
        } else {
            // Only this branch adds a listener; the future stays open until a later change reaches
            // SLAVE_PRELOAD or an end status.
            ViewStatusTranslator.ViewStatusListener viewStatusListener = createStatusListener(future);
            VSimController.getInstance().addViewStatusListener(viewStatusListener);
        }
        return future;
    }
}
