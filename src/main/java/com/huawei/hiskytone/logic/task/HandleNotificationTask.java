/*
 * Holds back a notification dispatch until the VSim state is known. prepare passes the
 * notification type to startTask. execute checks the VSimStateManager state id and either
 * completes its promise at once or registers a NotifyHelper listener that completes it on the
 * first change to a nonzero status. A consumer attached to the promise then forwards the type to
 * the VSim notification handler.
 */
package com.huawei.hiskytone.logic.task;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.notify.NotifyHelper;
import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;

/**
 * Waits until the VSim state is known, then lets VSim handle the notification event.
 */
public class HandleNotificationTask extends Task<Void, Integer> {
    private static final String TAG = "HandleNotificationTask";

    private static final HandleNotificationTask instance = new HandleNotificationTask();

    public static HandleNotificationTask getInstance() {
        return instance;
    }

    public Promise<Void> prepare(int notificationType) {
        Logger.info(TAG, "run prepare, event:" + notificationType);
        return super.startTask(notificationType);
    }


    @Override
    protected Promise<Void> execute(Integer arg) {

        final Promise<Void> result = new Promise<>();
        int vSimState = VSimStateManager.getInstance().getState().getId();

        // A null type becomes -1, so arg null dispatches -1 while arg 5 dispatches 5. The value is
        // final so the consumer built below can capture it.
        final int realtype;
        if (arg == null) {
            realtype = -1;
        } else {
            realtype = arg.intValue();
        }

        // state id 0: VSim state not known yet
        if (vSimState == 0) {
            Logger.info(TAG, "run, VSim State unknown, event:" + arg);
            NotifyHelper.getInstance().addNotifyListener(new NotifyHelper.NotifyListener() {
                @Override
                public void onVSimStatusChanged(int newStatus, int oldStatus) {
                    Logger.info(TAG, "onVSimStatusChanged newStatus:" +
                            newStatus + " oldStatus:" + oldStatus);

                    // A change to status 0 keeps waiting; any nonzero new status completes the
                    // promise with code 0.
                    if (newStatus != 0) {
                        result.complete(0, null);
                    }
                }
            });
        } else {
            Logger.info(TAG, "run, VSim StateId:" + vSimState + " event:" + arg);
            result.complete(0, null);
        }
        // The dispatch lives in this consumer rather than in either branch, so the immediate path
        // and the delayed path both end in the same call with the same type.
        result.setConsumer(createNotificationConsumer(realtype));
        return result;
    }

    @NonNull
    private static Consumer<Promise.Result<Void>> createNotificationConsumer(final int realtype) {
        return new Consumer<Promise.Result<Void>>() {
            @Override
            public void accept(Promise.Result<Void> result) {
                handleNotification(result);
            }

            public void handleNotification(Promise.Result<Void> result) {
                Logger.info(TAG, "run, handleNotification");
                VSim.getNotificationHandler().dispatchNotification(realtype);
            }
        };
    }
}
