/*
 * Holds back a notification event until the VSim state is known, then forwards it to the VSim API.
 * createTask completes its future at once when the current state id is non-zero. When the id is 0,
 * it registers a NotifyHelper listener and completes the future on the first status change that
 * reports a non-zero new status. The callback attached to the future then calls handleNotification
 * with the event.
 */
package com.huawei.hiskytone.task;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.Result;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.TaskRunner;

/**
 * 通知处理子任务
 */
public class HandleNotificationTask extends TaskRunner<Void, Integer> {
    private static final String TAG = "HandleNotificationTask";

    private static final HandleNotificationTask INSTANCE = new HandleNotificationTask();

    @NonNull
    private static ValueConsumer<Result<Void>> createNotifyCallback(final int event) {
        return new ValueConsumer<Result<Void>>() {
            @Override
            public void accept(Result<Void> val) {
                Logger.info(TAG,
                        "run, handleNotification");
                VSimManager2.getApi().handleNotification(event);
            }
        };
    }

    public static HandleNotificationTask getInstance() {
        return INSTANCE;
    }

    @Override
    protected AsyncTasks<Void> createTask(Integer param) {
        final AsyncTasks<Void> future = new AsyncTasks<>();
        int vSimState = VSimStateManager.getInstance().getCurrentState().getStateId();
        // A null parameter becomes event -1, which is still forwarded like any other event.
        final int event = param == null ? -1 : param;
        if (vSimState == 0) {
            Logger.info(TAG, "run, VSim State unknown, event:" + param);
            NotifyHelper.getInstance().addListener(new NotifyHelper.NotifyListener() {
                @Override
                public void onVSimStatusChanged(int newStatus, int oldStatus) {
                    Logger.info(TAG, "onVSimStatusChanged newStatus:"
                            + newStatus + " oldStatus:" + oldStatus);
                    // A change whose new status is still 0 leaves the future pending.
                    if (newStatus != 0) {
                        future.setResult(0, null);
                    }
                }
            });
        } else {
            Logger.info(TAG,
                    "run, VSim StateId:" + vSimState + " event:" + param);
            future.setResult(0, null);
        }

        // The callback ignores the result value and only forwards the event. This is the same
        // whether the future completed immediately or after the listener fired.
        future.addCallback(createNotifyCallback(event));
        return future;
    }

    public AsyncTasks<Void> startWithEvent(int event) {
        Logger.info(TAG, "run prepare, event:" + event);
        return super.start4(event);
    }
}
