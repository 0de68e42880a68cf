/*
 * Waits for the outcome of a VSim connection attempt. connect() creates one promise, registers a
 * Dispatcher handler for events 0 and 101 and a view status listener, and whichever fires first
 * completes the promise. The value it gets is 1 for event 0 with Wi-Fi connected, 2 for a slave
 * status with a network, 3 for event 101 with cause "1", and 4 for any other event 101. Once the
 * promise completes, its consumer unregisters both handler registrations and the listener. The
 * promise has no timeout of its own.
 */
package com.huawei.hiskytone.logic.task;

import android.os.Bundle;

import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.framework.utils.NetworkUtils;

/**
 * MiniBar简版连接任务
 */
public class SimpleMiniBarConnectTask extends Task<Integer, Void> {
    private static final SimpleMiniBarConnectTask instance = new SimpleMiniBarConnectTask();

    public static SimpleMiniBarConnectTask getInstance() {
        return instance;
    }

    public Promise<Integer> prepare() {
        Logger.info(TAG, "run prepare");
        return super.startTask(null);
    }

    @Override
    protected Promise<Integer> execute(Void data) {
        Logger.info(TAG, "run start");

        return connect();
    }

    private Promise<Integer> connect() {
        // One promise is shared by the handler, the listener and the cleanup consumer.
        Promise<Integer> promise = new Promise<>();

        //仅供这个方法内部使用
        final Dispatcher.Handler handler = createHandler(promise);
        final ViewStatusTranslator.ViewStatusChangedListener listener = createStatusListener(promise);

        CombinedTranslator.getInstance().addListener(listener);
        // The same handler object is registered for both events, so cleanup must unregister it
        // under both keys.
        Dispatcher.getInstance().registerHandler(0, handler);
        Dispatcher.getInstance().registerHandler(101, handler);
        // Cleanup is tied to completion, so the handler and listener stay registered until some
        // path completes the promise.
        promise.thenAccept(createResultConsumer(handler, listener));

        return promise;
    }

    private static Dispatcher.Handler createHandler(final Promise<Integer> promise) {
        return new Dispatcher.Handler() {
            @Override
            public void handleEvent(int event, final Bundle content) {
                Logger.info(TAG, "handleEvent.event : " + event);
                // Event 0 counts only while Wi-Fi is connected; otherwise it falls through to the
                // 101 check and is ignored.
                if (event == 0
                        && NetworkUtils.isWifiConnected(ContextUtils.getApplicationContext())) {
                    promise.complete(0, 1);
                    return;
                }

                if (event != 101) {
                    return;
                }

                final String cause = new SafeBundle(content).getString("cause");
                Logger.info(TAG, "handleEvent  cause : " + cause);
                // Cause "1" maps to value 3; any other cause maps to 4.
                if (cause.equals("1")) {
                    promise.complete(0, 3);
                    return;
                }

                promise.complete(0, 4);
            }
        };
    }

    private static ViewStatusTranslator.ViewStatusChangedListener createStatusListener(
            final Promise<Integer> promise) {
        return new ViewStatusTranslator.ViewStatusChangedListener() {
            @Override
            public void onStatusChanged(ViewStatus viewStatus) {
                Logger.info(TAG, " view status is: " + viewStatus);
                // Statuses that are not slave are ignored, and a slave status without a connected
                // network is ignored too, so the promise stays pending.
                if (!ViewStatusUtils.isSlaveStatus(viewStatus)) {
                    return;
                }
                boolean netConnected = NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext());
                Logger.info(TAG, " task enable , because status "
                        + viewStatus + ", netConnected:" + netConnected);

                if (!netConnected) {
                    return;
                }
                promise.complete(0, 2);
            }
        };
    }

    private static Consumer<Promise.Result<Integer>> createResultConsumer(
            final Dispatcher.Handler handler, final ViewStatusTranslator.ViewStatusChangedListener listener) {
        return new Consumer<Promise.Result<Integer>>() {
            @Override
            public void onResult(Promise.Result<Integer> promise) {
                Logger.info(TAG, "getResConsumer remove dispatcher and listener");
                Dispatcher.getInstance().unregisterHandler(0, handler);
                Dispatcher.getInstance().unregisterHandler(101, handler);
                CombinedTranslator.getInstance().removeListener(listener);
            }
        };
    }

    private static final String TAG = "SimpleMiniBarConnectTask";
}
