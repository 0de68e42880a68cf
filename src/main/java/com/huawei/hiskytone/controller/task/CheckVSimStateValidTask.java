/*
 * Singleton TaskRunner whose task resolves to true once the VSIM state id is non-zero. createTask
 * registers a NotifyHelper listener first and then checks the current state, completing at once if
 * it is already non-zero. Otherwise the listener completes the future on the first non-zero state
 * change and removes itself. The shown code never completes it with false.
 */
package com.huawei.hiskytone.controller.task;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.TaskRunner;

/**
 * CheckVSimStateValidTask
 *
 */
public class CheckVSimStateValidTask extends TaskRunner<Boolean, Void> {
    private static final String TAG = "CheckVSimStateValidTask";

    private static final CheckVSimStateValidTask INSTANCE = new CheckVSimStateValidTask();

    @NonNull
    private static NotifyHelper.NotifyListener createStateListener(AsyncTasks<Boolean> f) {
        return new NotifyHelper.NotifyListener() {
            @Override
            public void onVSimStatusChanged(int newState, int oldState) {
                // State 0 keeps the listener registered and the future pending.
                if (newState == 0) {
                    return;
                }

                NotifyHelper.getInstance().removeListener(this);
                f.complete(0, true);
                Logger2.info(TAG, "run() suc, newStatus:" + newState);
            }
        };
    }

    /**
     * 获取当前单例对象
     *
     * @return 任务对象
     */
    public static CheckVSimStateValidTask getInstance() {
        return INSTANCE;
    }

    @Override
    protected AsyncTasks<Boolean> createTask(Void p) {
        final AsyncTasks<Boolean> future = new AsyncTasks<>();
        NotifyHelper.NotifyListener listener = createStateListener(future);
        NotifyHelper.getInstance().addListener(listener);
        int curStatus = VSimStateManager.getInstance().getCurrentState().getStateId();
        // Checked after registering, so a change arriving in between is still caught by the
        // listener.
        if (curStatus != 0) {
            NotifyHelper.getInstance().removeListener(listener);
            future.complete(0, true);
            Logger2.info(TAG, "run() suc, stateId:" + curStatus);
        }
        return future;
    }

    /**
     * startCheck
     *
     * @return Boolean
     */
    public AsyncTasks<Boolean> startCheck() {
        // The task takes no parameter, so null is passed.
        return super.start4(null);
    }

}
