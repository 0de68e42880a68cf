/*
 * Waits for a usable network connection. prepare completes at once with 0 when a network is
 * connected and it is not the VSim master network. Otherwise execute registers a Dispatcher
 * handler for event 0 and a CombinedTranslator status listener, and both share one promise. A
 * network event rechecks connectivity on the GlobalExecutor. A status change completes the promise
 * with 0 for a slave status while connected, or with -1 for an ending status. A consumer on the
 * promise unregisters both callbacks once it has a result.
 */
package com.huawei.hiskytone.logic.task;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.framework.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * Resolves once a network is connected that is not the VSim master network,
 * or fails when the view status reaches an ending status.
 */
public class NetWorkConnectedSubTask extends Task<Integer, Void> {
    private static final String TAG = "NetWorkConnectedSubTask";
    /**
     * Statuses in which a connected network alone completes the wait with 0; unlike the network
     * event path, the master network check is not applied for them.
     */
    private static final ArrayList<ViewStatus> SLAVE_STATUSES =
            new ArrayList<ViewStatus>() {
                {
                    add(ViewStatus.SLAVE_NORMAL);
                    add(ViewStatus.SLAVE_LIMIT);
                    add(ViewStatus.SLAVE_PRELOAD);
                }
            };
    /**
     * Statuses that end the wait with code -1; a status in neither list is only logged.
     */
    private static final ArrayList<ViewStatus> ENDING_STATUSES =
            new ArrayList<ViewStatus>() {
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
    private static final NetWorkConnectedSubTask instance = new NetWorkConnectedSubTask();
    /**
     * Last status seen by any listener. It is static, so it is shared by every execution and kept
     * between them, and only a change from it is acted on.
     */
    private static ViewStatus currentStatus = ViewStatus.UNKNOWN;

    private NetWorkConnectedSubTask() {
    }

    public static NetWorkConnectedSubTask getInstance() {
        return instance;
    }

    /**
     * A connected network at start resolves with 0 at once, provided it is not the
     * VSim master network, as the event path does.
     */
    protected Promise<Integer> prepare() {

        Logger.info(TAG, "task start");

        // These are the same two conditions the network event path checks, tested once up front so
        // that nothing is registered when they already hold.
        if (isNetConnected() && !VSim.getInstance().isVSimMasterNetwork()) {
            Logger.info(TAG, "NetWorkConnectedSubTask start isNetConnected true");
            return Promise.completed(0);
        }
        return super.startTask(null);
    }

    @Override
    protected Promise<Integer> execute(Void request) {
        Logger.info(TAG, "run start");
        final Promise<Integer> result = new Promise<>();

        final Dispatcher.Handler handler = createNetworkHandler(result);
        final ViewStatusTranslator.ViewStatusChangedListener listener = createStatusListener(result);

        // Both callbacks complete the same promise, and the consumer set next removes both
        // registrations so neither stays behind after the result.
        Dispatcher.getInstance().registerHandler(0, handler);
        CombinedTranslator.getInstance().addListener(listener);
        result.setConsumer(createCompletionConsumer(handler, listener));
        return result;
    }

    @NonNull
    private static Consumer<Promise.Result<Integer>> createCompletionConsumer(
            final Dispatcher.Handler handler,
            final ViewStatusTranslator.ViewStatusChangedListener listener) {
        return new Consumer<Promise.Result<Integer>>() {
            @Override
            public void accept(Promise.Result<Integer> result) {
                Dispatcher.getInstance().unregisterHandler(0, handler);
                CombinedTranslator.getInstance().removeListener(listener);
            }
        };
    }

    private static Dispatcher.Handler createNetworkHandler(final Promise<Integer> result) {
        return new Dispatcher.Handler() {
            @Override
            public void onEvent(int event, Bundle bundle) {
                // The check runs on the GlobalExecutor rather than in the dispatcher callback. The
                // event arguments are ignored; only the connectivity at the time of the check
                // matters.
                GlobalExecutor.getInstance().execute(createCheckRunnable(result));
            }
        };
    }

    private static Runnable createCheckRunnable(final Promise<Integer> result) {
        return new Runnable() {
            @Override
            public void run() {
                // Neither a missing network nor the VSim master network completes the promise;
                // both returns keep waiting for the next event.
                if (!isNetConnected()) {
                    Logger.buildHeader(TAG, "getDispatcher netConnected unconnected.");
                    return;
                }

                if (VSim.getInstance().isVSimMasterNetwork()) {
                    Logger.warn(TAG, "getDispatcher isVSimMasterNetwork return.");
                    return;
                }

                result.complete(0, 0);
            }
        };
    }

    private static ViewStatusTranslator.ViewStatusChangedListener createStatusListener(
            final Promise<Integer> result) {
        return new ViewStatusTranslator.ViewStatusChangedListener() {
            @Override
            public void onStatusChanged(ViewStatus viewStatus) {
                // Repeats are skipped before currentStatus is updated. Example: SLAVE_LIMIT while
                // offline does nothing but records SLAVE_LIMIT, so a second SLAVE_LIMIT is ignored
                // even after the network comes up, and completion is left to the network event
                // path.
                if (currentStatus == viewStatus) {
                    Logger.info(TAG, "onStatusChanged same status ignore");
                    return;
                }
                currentStatus = viewStatus;

                if (SLAVE_STATUSES.contains(viewStatus)) {
                    if (isNetConnected()) {
                        Logger.info(TAG, "login task enable , because status " + viewStatus
                                + ", netConnected: true");
                        result.complete(0, 0);
                    }
                } else if (ENDING_STATUSES.contains(viewStatus)) {
                    Logger.info(TAG, "login task getViewStatusChangedListener end , because"
                            + " status: " + viewStatus);
                    result.complete(-1, -1);
                } else {
                    Logger.info(TAG, "onStatusChanged connected do nothing ViewStatus:"
                            + viewStatus);
                }
            }
        };
    }

    private static boolean isNetConnected() {
        return NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext());
    }
}
