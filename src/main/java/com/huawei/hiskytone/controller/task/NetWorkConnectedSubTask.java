/*
 * Waits until the device has a connected network that is not the VSim master network, or until the
 * VSim view status shows that none is coming. prepare() returns a future already finished with 0
 * when that condition holds now. Otherwise createTask builds a future fed by two listeners: an
 * event handler that rechecks the network on GlobalExecutor each time event 0 fires, and a view
 * status listener. The future finishes with 0 on success or -1 on an unavailable status, and its
 * completion consumer unregisters both listeners. lastStatus is static and shared by every run.
 */
package com.huawei.hiskytone.controller.task;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.TaskRunner;

import java.util.ArrayList;

/**
 * 发起异步查询网络可用任务
 *
 */

public class NetWorkConnectedSubTask extends TaskRunner<Integer, Void> {
    private static final NetWorkConnectedSubTask INSTANCE = new NetWorkConnectedSubTask();

    private static final String TAG = "NetWorkConnectedSubTask";

    /**
     * A slave status finishes with 0 only if the network is connected at that moment; both lists
     * are built once, by anonymous ArrayList subclasses.
     */
    private static final ArrayList<ViewStatus> slaveStatuses = new ArrayList<ViewStatus>() {
        {
            add(ViewStatus.SLAVE_NORMAL);
            add(ViewStatus.SLAVE_LIMIT);
            add(ViewStatus.SLAVE_PRELOAD);
        }
    };
    /**
     * Any of these statuses ends the wait with code -1 and result -1, without checking the
     * network.
     */
    private static final ArrayList<ViewStatus> unavailableStatuses = new ArrayList<ViewStatus>() {
        {
            add(ViewStatus.NOT_SUPPORT);
            add(ViewStatus.UNKNOWN);
            add(ViewStatus.INACTIVE);
            add(ViewStatus.AIRMODE);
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
    /**
     * Static and never reset, so a status seen in an earlier run counts as already seen. For
     * example, if SLAVE_NORMAL arrived while offline, a repeated SLAVE_NORMAL is ignored and only
     * the event path can finish the future. An UNKNOWN change is ignored until some other status
     * has been seen.
     */
    private static ViewStatus lastStatus = ViewStatus.UNKNOWN;

    private NetWorkConnectedSubTask() {
    }

    /**
     * ViewStatusListener
     *
     * @param future AsyncTasks
     * @return ViewStatusListener
     */
    private static ViewStatusTranslator.ViewStatusListener createStatusListener(AsyncTasks<Integer> future) {
        return new ViewStatusTranslator.ViewStatusListener() {
            @Override
            public void onViewStatusChanged(ViewStatus viewStatus) {
                if (lastStatus == viewStatus) {
                    Logger.info(TAG, "onStatusChanged same status ignore");
                    return;
                }
                // Recorded before the checks, so a slave status that finds no network is still
                // marked as seen.
                lastStatus = viewStatus;
                if (slaveStatuses.contains(viewStatus)) {
                    // 当前网络是否可用
                    if (checkNetConnected()) {
                        Logger.info(TAG, "login task enable , because status " + viewStatus
                                + ", netConnected: " + true);
                        // Completion runs the consumer from createCompletionConsumer, which then
                        // removes this listener and the event handler.
                        future.finish(0, 0);
                    }
                } else if (unavailableStatuses.contains(viewStatus)) {
                    Logger.info(TAG, "login task getViewStatusChangedListener end , because status: "
                            + viewStatus);
                    future.finish(-1, -1);
                } else {
                    Logger.info(TAG, "onStatusChanged connected do nothing ViewStatus:" + viewStatus);
                }
            }
        };
    }

    /**
     * createCompletionConsumer
     *
     * @param listener EventListener
     * @param viewStatusListener ViewStatusListener
     * @return ValueConsumer
     */
    @NonNull
    private static ValueConsumer<AsyncTasks.TaskResult<Integer>> createCompletionConsumer(
            EventDispatcher.EventListener listener, ViewStatusTranslator.ViewStatusListener viewStatusListener) {
        return new ValueConsumer<AsyncTasks.TaskResult<Integer>>() {
            @Override
            public void accept(AsyncTasks.TaskResult<Integer> result) {
                // Uses the same code 0 and the same listener objects as the registration in
                // createTask, so these calls undo that registration; it runs for either outcome.
                EventDispatcher.getInstance().unregisterHandler(0, listener);
                VSimController.getInstance().removeViewStatusListener(viewStatusListener);
            }
        };
    }

    /**
     * createNetworkRunnable
     *
     * @param future AsyncTasks
     * @return Runnable
     */
    private static Runnable createNetworkRunnable(AsyncTasks<Integer> future) {
        return new Runnable() {
            @Override
            public void run() {
                // If the device is offline or on the VSim master network, the run returns and
                // leaves the future open for the next event or status change.
                if (!checkNetConnected()) {
                    Logger.debug(TAG, "getDispatcher netConnected unconnected.");
                    return;
                }
                if (VSimManager2.getVSimInitService().isVSimMasterNetwork()) {
                    Logger.warn(TAG, "getDispatcher isVSimMasterNetwork return.");
                    return;
                }
                future.finish(0, 0);
            }
        };
    }

    /**
     * createEventListener
     *
     * @param future AsyncTasks
     * @return EventListener
     */
    private static EventDispatcher.EventListener createEventListener(AsyncTasks<Integer> future) {
        return new EventDispatcher.EventListener() {
            @Override
            public void onEvent(int what, Bundle data) {
                // The network check runs off the dispatching thread, and each event queues a new
                // runnable for the same future.
                GlobalExecutor.getInstance().execute(createNetworkRunnable(future));
            }
        };
    }

    /**
     * checkNetConnected
     *
     * @return boolean
     */
    private static boolean checkNetConnected() {
        return NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static NetWorkConnectedSubTask getInstance() {
        return INSTANCE;
    }

    public AsyncTasks<Integer> prepare() {
        Logger.info(TAG, "task start");
        // Fast path: an already connected network that is not the VSim master network completes
        // with 0 at once, without registering listeners.
        if (checkNetConnected() && !VSimManager2.getVSimInitService().isVSimMasterNetwork()) {
            Logger.info(TAG, "NetWorkConnectedSubTask start isNetConnected true");
            return AsyncTasks.fromResult(0);
        }
        return super.start(null);
    }

    @Override
    protected AsyncTasks<Integer> createTask(Void input) {
        Logger.info(TAG, "run start");
        AsyncTasks<Integer> future = new AsyncTasks<>();

        EventDispatcher.EventListener listener = createEventListener(future);
        ViewStatusTranslator.ViewStatusListener viewStatusListener = createStatusListener(future);
        // 注册状态监听
        EventDispatcher.getInstance().registerHandler(0, listener);
        VSimController.getInstance().addViewStatusListener(viewStatusListener);
        // Attached after both listeners are added, so cleanup has both to remove.
        future.whenComplete(createCompletionConsumer(listener, viewStatusListener));

        return future;
    }
}
