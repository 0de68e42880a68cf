/*
 * Waits for the VSim state id to become non-zero and then resolves true. A listener is registered
 * before the current state is read. If the state is already non-zero, the listener is removed and
 * the promise completes at once. Otherwise the first non-zero change notification completes it and
 * unregisters the listener. The promise never completes with false and stays pending while the
 * state remains 0.
 */
package com.huawei.hiskytone.logic.task;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.notify.NotifyHelper;
import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;

/**
 * 等待Vsim初始化完成任务
 *
 */
public class CheckVSimStateValidTask extends Task<Void, Boolean, Void> {
    private static final String TAG = "CheckVSimStateValidTask";

    private static final CheckVSimStateValidTask instance = new CheckVSimStateValidTask();

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static CheckVSimStateValidTask getInstance() {
        return instance;
    }

    /**
     * 开始检查v卡状态是否已成功初始化
     *
     * @return boolean类型promise
     */
    public Promise<Boolean> startCheck() {
        // The task input is Void, so null is the only argument to pass.
        return super.startTask(null);
    }

    @Override
    protected Promise<Boolean> execute(Void ignored) {
        Promise<Boolean> promise = new Promise<>();
        final NotifyHelper.NotifyListener listener = createStatusListener(promise);
        // 先注册再检查状态，避免通知漏掉
        NotifyHelper.getInstance().addNotifyListener(listener);
        int retStatusID = VSimStateManager.getInstance().getCurrentState().getStateId();
        // A state id of 0 leaves the listener registered, so completion then depends on a later
        // change notification.
        if (retStatusID != 0) {
            NotifyHelper.getInstance().removeNotifyListener(listener);
            promise.complete(0, true);
            Logger.info(TAG, "run() suc, stateId:" + retStatusID);
        }
        return promise;
    }

    @NonNull
    private static NotifyHelper.NotifyListener createStatusListener(final Promise<Boolean> promise) {
        return new NotifyHelper.NotifyListener() {
            @Override
            public void onVSimStatusChanged(int retStatusID, int pastStatusID) {
                // Only the new state id is tested; pastStatusID plays no part in the decision.
                if (retStatusID != 0) {
                    NotifyHelper.getInstance().removeNotifyListener(this);
                    promise.complete(0, true);
                    Logger.info(TAG, "run() suc, newStatus:" + retStatusID);
                }
            }
        };
    }
}
