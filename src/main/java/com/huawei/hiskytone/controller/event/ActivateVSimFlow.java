package com.huawei.hiskytone.controller.event;

import android.os.Bundle;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.controller.task.ActivateVSimSubTask;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 开通vsim
 *
 */
public class ActivateVSimFlow extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String TAG = "ActivateVSimFlow";

    @Override
    public void register(EventDispatcher dispatcher) {
        // Only event 87 reaches this listener.
        dispatcher.registerHandler(87, this);
    }

    @Override
    public void onEvent(int event, Bundle param) {
        Logger2.debug(TAG, "handleEvent: VSim init");
        // The flag is cleared before the task runs, so a failed task is not retried on a later
        // event 87.
        if (SkytoneSpManager.isNeedPrepareVsimAfterAllowPrivacy() &&
            NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            SkytoneSpManager.setNeedPrepareVsimAfterAllowPrivacy(false);
            ActivateVSimSubTask.getInstance().startDeactivate().addCallback(
                new MainThreadCallback<Integer>() {
                    @Override
                    public void onResult2(AsyncTasks.TaskResult<Integer> result) {
                        // Only a result of 0 counts as success; null or any other code leaves the
                        // cards unchanged.
                        if (result != null && Integer.valueOf(0).equals(result.getResult())) {
                            // 开通成功后，需要刷新一下卡片内容
                            Logger2.debug(TAG, "VSim init success refresh recommend");
                            int resultCode = result.getResult();
                            UIServiceBusMethod.setHandleEnableVSimFailedDiscovery(resultCode);
                            UIServiceBusMethod.setHandleEnableVSimFailedRecommend(resultCode);
                            // Event 81 makes TipHelper check for new orders and coupons after an
                            // upgrade.
                            EventDispatcher.getInstance()
                                .notifyEvent(81, null);
                        }
                    }
                });
        }
    }
}
