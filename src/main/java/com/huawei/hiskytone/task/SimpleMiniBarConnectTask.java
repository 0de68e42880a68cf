/*
 * Waits for the first sign of how a mini bar connect attempt turned out and completes with a code
 * for it. createTask creates an open task and registers a single event listener for events 0 and
 * 101, plus a view status listener. It also adds a callback that unregisters all of them once the
 * task completes. Event 0 while Wi-Fi is connected gives 1. Event 101 gives 3 when its cause is
 * "1" and 4 otherwise. A slave view status while a network is connected gives 2.
 * SimpleMiniBarConnectSubTask obtains this task through prepare() and may complete it with -1
 * itself.
 */
package com.huawei.hiskytone.task;

import android.os.Bundle;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.TaskRunner;
import com.huawei.hms.network.networkkit.api.BundleRequest;

public class SimpleMiniBarConnectTask extends TaskRunner<Integer, Void> {
    private static final SimpleMiniBarConnectTask instance = new SimpleMiniBarConnectTask();
    private static final String TAG = "SimpleMiniBarConnectTask";
    /**
     * Compared with the "cause" string read from the bundle of event 101.
     */
    private static final String CAUSE_DEFAULT = "1";

    private static EventDispatcher.EventListener createEventListener(final AsyncTasks<Integer> asyncTasks) {
        return new EventDispatcher.EventListener() {
            @Override
            public final void onEvent(int event, Bundle bundle) {
                SimpleMiniBarConnectTask.handleEvent(asyncTasks, event, bundle);
            }
        };
    }

    private static ValueConsumer<TaskResult<Integer>> createResultConsumer(final EventDispatcher.EventListener eventListener, final ViewStatusTranslator.ViewStatusListener viewStatusListener) {
        return new ValueConsumer<TaskResult<Integer>>() {
            @Override
            public final void accept(TaskResult<Integer> taskResult) {
                SimpleMiniBarConnectTask.removeListeners(eventListener, viewStatusListener, taskResult);
            }
        };
    }

    private static ViewStatusTranslator.ViewStatusListener createStatusListener(final AsyncTasks<Integer> asyncTasks) {
        return new ViewStatusTranslator.ViewStatusListener() {
            @Override
            public final void onViewStatusChanged(ViewStatus viewStatus) {
                SimpleMiniBarConnectTask.onViewStatus(asyncTasks, viewStatus);
            }
        };
    }

    public static SimpleMiniBarConnectTask getInstance() {
        return instance;
    }

    /**
     * Any other event, or event 0 without Wi-Fi, leaves the task open.
     */
    private static void handleEvent(AsyncTasks asyncTasks, int event, Bundle bundle) {
        Logger2.info(TAG, "handleEvent.event : " + event);
        if (event == 0 && NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
            asyncTasks.complete(0, 1);
        } else if (event == 101) {
            String cause = new BundleRequest(bundle).getString("cause");
            Logger2.info(TAG, "handleEvent  cause : " + cause);
            // Cause "1" completes with 3 and any other cause with 4, both with code 0.
            if (cause.equals(CAUSE_DEFAULT)) {
                asyncTasks.complete(0, 3);
            } else {
                asyncTasks.complete(0, 4);
            }
        }
    }

    /**
     * The same listener is registered for both event ids, so it is unregistered from each. The
     * view status listener is removed as well.
     */
    private static void removeListeners(EventDispatcher.EventListener eventListener, ViewStatusTranslator.ViewStatusListener viewStatusListener, TaskResult taskResult) {
        Logger2.info(TAG, "getResConsumer remove dispatcher and listener");
        EventDispatcher.getInstance().unregisterHandler(0, eventListener);
        EventDispatcher.getInstance().unregisterHandler(101, eventListener);
        VSimController.getInstance().removeViewStatusListener(viewStatusListener);
    }

    /**
     * A slave status without network connectivity keeps the task waiting. Non-slave statuses are
     * only logged.
     */
    private static void onViewStatus(AsyncTasks asyncTasks, ViewStatus viewStatus) {
        Logger2.info(TAG, " view status is: " + viewStatus);
        if (ViewStatusUtils.isSlave(viewStatus)) {
            boolean isNetworkConnected = NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
            Logger2.info(TAG, " task enable , because status " + viewStatus + ", netConnected:" + isNetworkConnected);
            if (isNetworkConnected) {
                asyncTasks.complete(0, 2);
            }
        }
    }

    @Override
    protected AsyncTasks<Integer> createTask(Void unused) {
        Logger2.info(TAG, "run start");
        // Created open, with no result. It completes only through the listeners here or through
        // SimpleMiniBarConnectSubTask.
        final AsyncTasks<Integer> asyncTasks = new AsyncTasks<>();
        final EventDispatcher.EventListener createEventListener = createEventListener(asyncTasks);
        final ViewStatusTranslator.ViewStatusListener createStatusListener = createStatusListener(asyncTasks);
        VSimController.getInstance().addViewStatusListener(createStatusListener);
        EventDispatcher.getInstance().registerHandler(0, createEventListener);
        EventDispatcher.getInstance().registerHandler(101, createEventListener);
        // Cleanup is attached after registration, so every listener added above is removed once
        // the task completes, whatever the outcome.
        asyncTasks.addCallback(createResultConsumer(createEventListener, createStatusListener));
        return asyncTasks;
    }

    /**
     * Starts the runner with no input and returns its task so the caller can both await it and
     * complete it.
     */
    public AsyncTasks<Integer> prepare() {
        Logger2.info(TAG, "run prepare");
        return super.start4(null);
    }
}
