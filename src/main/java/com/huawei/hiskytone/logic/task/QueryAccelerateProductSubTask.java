/*
 * Fetches the accelerate packages for the current slave order, and stops the fetch on some view
 * status changes. prepare sets the vsim type, shows a loading view status, registers a status
 * listener and starts the task with the order id from getSlaveId. execute asks ServerInterface for
 * packages using that id and a query type chosen from the refuel state, then maps the response
 * into an AccelerateRsp. The consumer on the returned promise removes the listener once a result
 * arrives.
 */
package com.huawei.hiskytone.logic.task;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.GetPackagesRsp;
import com.huawei.android.vsim.interfaces.message.SlaveInfo;
import com.huawei.android.vsim.interfaces.message.VSimInfo;
import com.huawei.hiskytone.logic.RefuelMgr;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.SwitchStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.notify.ServerNotification;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;

/**
 * Queries the accelerate packages for the current slave order.
 */

public final class QueryAccelerateProductSubTask extends Task<QueryAccelerateProductSubTask.AccelerateRsp, String> {
    private static final QueryAccelerateProductSubTask instance = new QueryAccelerateProductSubTask();

    private QueryAccelerateProductSubTask() {
    }

    public static QueryAccelerateProductSubTask getInstance() {
        return instance;
    }

    private static final String TAG = "QueryAccelerateProductSubTask";

    public interface AccelerateType {
    }

    /**
     * Pairs the id the query was made with and the packages response; packages is null when the
     * query produced no result.
     */
    public static class AccelerateRsp {
        private final String productId;
        private final GetPackagesRsp packages;

        public AccelerateRsp(String productId, GetPackagesRsp packages) {
            this.productId = productId;
            this.packages = packages;
        }

        public String getProductId() {
            return productId;
        }

        public GetPackagesRsp getPackages() {
            return packages;
        }
    }

    /**
     * Returns null when there is no VSim info or no slave info, and otherwise the slave order id;
     * a null is passed to startTask as the request unchanged.
     */
    public static String getSlaveId() {
        VSim.initialize();
        VSimInfo vsimInfo = VSim.getInstance().getVSimInfo();
        if (vsimInfo == null) {
            Logger.error(TAG, "getSlave vsimInfo is null.");
            return null;
        }

        SlaveInfo slaveInfo = vsimInfo.getSlaveInfo();
        if (slaveInfo == null) {
            return null;
        }

        return slaveInfo.getOrderId();
    }

    public Promise<AccelerateRsp> prepare() {
        Logger.info(TAG, "start prepare");
        // Sets the vsim type to 3 and shows the speed order loading status before any query runs.
        ServerNotification.setVsimType(3);
        CombinedTranslator.getInstance()
                .notifyTaskViewStatus(ViewStatus.SHOW_SPEED_ORDER_LOADING);
        final ViewStatusTranslator.ViewStatusChangedListener listener =
                new ViewStatusTranslator.ViewStatusChangedListener() {
            @Override
            public void onStatusChanged(ViewStatus viewStatus) {
                // Three cases call cancel() and unregister: INACTIVE, any status whose switch
                // status is OFF_DISABLE, and SLAVE_NORMAL. Every other status is only logged.
                if (viewStatus == ViewStatus.INACTIVE) {
                    cancel();
                    CombinedTranslator.getInstance().removeListener(this);
                    Logger.info(TAG, "onStatusChanged() | ViewStatus inActive and cancel task");
                } else if (viewStatus.getSwitchStatus() == SwitchStatus.OFF_DISABLE) {
                    Logger.info(TAG, "onStatusChanged() | ViewStatus:" +
                            viewStatus + " and cancel task");
                    cancel();
                    CombinedTranslator.getInstance().removeListener(this);
                } else if (viewStatus == ViewStatus.SLAVE_NORMAL) {
                    Logger.info(TAG, "onStatusChanged() | ViewStatus:" +
                            viewStatus + " and cancel task");
                    cancel();
                    CombinedTranslator.getInstance().removeListener(this);
                } else {
                    Logger.info(TAG, "onStatusChanged() | ViewStatus:" +
                            viewStatus + ", do nothing");
                }
            }
        };

        // The listener is added before startTask so that a status change during the query can call
        // cancel(); the completion consumer removes it again.
        CombinedTranslator.getInstance().addListener(listener);
        Promise<AccelerateRsp> promise = super.startTask(getSlaveId());
        promise.setConsumer(createCompletionConsumer(listener));
        return promise;
    }

    // 2 while refueling is active, otherwise 1
    private int getQueryType() {
        if (RefuelMgr.isFuelChargingReady()) {
            Logger.info(TAG, "query REFUELING");
            return 2;
        }
        return 1;
    }

    /**
     * Runs on the promise result only to drop the status listener; the result itself is not read.
     */
    private static ConsumerEx<AccelerateRsp> createCompletionConsumer(
            final ViewStatusTranslator.ViewStatusChangedListener listener) {
        return new ConsumerEx<AccelerateRsp>() {
            @Override
            public void onResult(Promise.Result<AccelerateRsp> result) {
                CombinedTranslator.getInstance().removeListener(listener);
            }
        };
    }

    @Override
    protected Promise<AccelerateRsp> execute(String request) {
        Logger.info(TAG, "start run");
        // The request is the slave order id from prepare, and it is also carried into the result
        // as its productId.
        return ServerInterface.getInstance().getPackagesAsync(request, getQueryType()).then(createResultMapper(request));
    }

    @NonNull
    private static Function<Promise.Result<GetPackagesRsp>, Promise.Result<AccelerateRsp>> createResultMapper(
            final String productId) {
        return new Function<Promise.Result<GetPackagesRsp>, Promise.Result<AccelerateRsp>>() {
            @Override
            public Promise.Result<AccelerateRsp> apply(
                    Promise.Result<GetPackagesRsp> input) {
                return convert(input);
            }

            public Promise.Result<AccelerateRsp> convert(Promise.Result<GetPackagesRsp> input) {
                // Starts from code -1 and no packages, so a null input maps to a result with code
                // -1 whose AccelerateRsp holds the id and null packages; otherwise the code and
                // data pass through.
                int code = -1;
                GetPackagesRsp packages = null;
                if (input != null) {
                    code = input.getCode();
                    packages = input.getData();
                }

                return new Promise.Result<AccelerateRsp>(code, new AccelerateRsp(productId, packages));

            }
        };
    }
}
