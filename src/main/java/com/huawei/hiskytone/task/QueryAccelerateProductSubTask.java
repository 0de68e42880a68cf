/*
 * Queries the packages on offer for the current virtual SIM order and pairs the response with the
 * order id that was queried. prepare() is the entry point. It dispatches switch value 3 and shows
 * the speed-order loading status. It then registers a view status listener that cancels the query
 * when the view goes inactive, the switch is disabled or the status becomes SLAVE_NORMAL, and
 * starts the runner with the order id from getSlaveNumber(). createTask sends the request with a
 * query type chosen from the refuel state and maps the reply into a QueryResult. A result callback
 * then removes the listener.
 */
package com.huawei.hiskytone.task;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.constants.SwitchStatus;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.topup.RefuelManager;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.facade.message.GetPackagesRsp;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.model.vsim.VsimProfile;
import com.huawei.hiskytone.model.vsim.VsimSubscription;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.hms.network.networkkit.api.SwitchStateProvider;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.TaskRunner;

public final class QueryAccelerateProductSubTask extends TaskRunner<QueryAccelerateProductSubTask.QueryResult, String> {
    /**
     * Single shared runner, so the cancel() issued by the view status listener acts on the same
     * instance that prepare() started.
     */
    private static final QueryAccelerateProductSubTask instance = new QueryAccelerateProductSubTask();
    private static final String TAG = "QueryAccelerateProductSubTask";

    /**
     * getQueryType returns the literals 2 and 1, which match TYPE_REFUELING and TYPE_NORMAL.
     */
    public interface QueryType {
        public static final int TYPE_NORMAL = 1;
        public static final int TYPE_REFUELING = 2;
    }

    private QueryAccelerateProductSubTask() {
    }

    /**
     * Evaluated on every createTask call, so the type reflects the refuel state at request time.
     * While fuel is charging it returns 2, otherwise 1.
     */
    private int getQueryType() {
        if (RefuelManager.isFuelCharging()) {
            Logger2.info(TAG, "query REFUELING");
            return 2;
        }
        return 1;
    }

    /**
     * The callback removes the listener whatever the result code, so a listener registered by
     * prepare() does not stay attached after the query ends.
     */
    private static MainThreadCallback<QueryResult> unregisterListener(ViewStatusTranslator.ViewStatusListener viewStatusListener) {
        return new MainThreadCallback<QueryResult>() {
            @Override
            public void onResult(TaskResult<QueryResult> taskResult) {
                VSimController.getInstance().removeViewStatusListener(viewStatusListener);
            }
        };
    }

    /**
     * Keeps the request's code and body and always carries the queried order id as the key. For
     * example, code 0 with response R becomes TaskResult(0, QueryResult(id, R)). A null task
     * result becomes code -1 with a null product.
     */
    @NonNull
    private static Function<TaskResult<GetPackagesRsp>, TaskResult<QueryResult>> toResultMapper(String str) {
        return new Function<TaskResult<GetPackagesRsp>, TaskResult<QueryResult>>() {
            @Override
            public TaskResult<QueryResult> apply(TaskResult<GetPackagesRsp> taskResult) {
                GetPackagesRsp getPackagesRsp;
                int i = -1;
                if (taskResult != null) {
                    i = taskResult.getCode();
                    getPackagesRsp = taskResult.getResult();
                } else {
                    getPackagesRsp = null;
                }
                return new TaskResult<>(i, new QueryResult(str, getPackagesRsp));
            }
        };
    }

    /**
     * Returns null when there is no subscription info or no profile. prepare() passes that null
     * straight into start4 as the task argument.
     */
    public static String getSlaveNumber() {
        VsimSubscription vsimInfo = VSimManager2.getApi().getVSimInfo();
        if (vsimInfo == null) {
            Logger2.error(TAG, "getSlave vsimInfo is null.");
            return null;
        }
        VsimProfile vsimProfile = vsimInfo.getVsimProfile();
        if (vsimProfile == null) {
            return null;
        }
        return vsimProfile.getOrderId();
    }

    public static QueryAccelerateProductSubTask getInstance() {
        return instance;
    }

    /**
     * str is the order id supplied by prepare(). It is sent to i0 together with the current query
     * type, and the reply is then mapped through toResultMapper.
     */
    @Override
    protected AsyncTasks<QueryResult> createTask(String str) {
        Logger2.info(TAG, "start run");
        return SkytoneRequestService.get().i0(str, getQueryType()).map(toResultMapper(str));
    }

    public AsyncTasks<QueryResult> prepare() {
        Logger2.info(TAG, "start prepare");
        SwitchStateProvider.dispatchSwitch(3);
        VSimController.getInstance().setViewStatus(ViewStatus.SHOW_SPEED_ORDER_LOADING);
        final ViewStatusTranslator.ViewStatusListener viewStatusListener = new ViewStatusTranslator.ViewStatusListener() {
            @Override
            public void onViewStatusChanged(ViewStatus viewStatus) {
                // Three statuses end the query: INACTIVE, any status whose switch status is
                // OFF_DISABLE, and SLAVE_NORMAL. In each case the listener cancels the task and
                // unregisters itself. Any other status is only logged, and the listener stays
                // registered.
                if (viewStatus == ViewStatus.INACTIVE) {
                    QueryAccelerateProductSubTask.this.cancel();
                    VSimController.getInstance().removeViewStatusListener(this);
                    Logger2.info(QueryAccelerateProductSubTask.TAG, "onStatusChanged() | ViewStatus inActive and cancel task");
                } else if (viewStatus.getSwitchStatus() == SwitchStatus.OFF_DISABLE) {
                    Logger2.info(QueryAccelerateProductSubTask.TAG, "onStatusChanged() | ViewStatus:" + viewStatus + " and cancel task");
                    QueryAccelerateProductSubTask.this.cancel();
                    VSimController.getInstance().removeViewStatusListener(this);
                } else if (viewStatus == ViewStatus.SLAVE_NORMAL) {
                    Logger2.info(QueryAccelerateProductSubTask.TAG, "onStatusChanged() | ViewStatus:" + viewStatus + " and cancel task");
                    QueryAccelerateProductSubTask.this.cancel();
                    VSimController.getInstance().removeViewStatusListener(this);
                } else {
                    Logger2.info(QueryAccelerateProductSubTask.TAG, "onStatusChanged() | ViewStatus:" + viewStatus + ", do nothing");
                }
            }
        };
        // Registered before the runner starts, so status changes that arrive while the request is
        // in flight can still cancel it.
        VSimController.getInstance().addViewStatusListener(viewStatusListener);
        AsyncTasks<QueryResult> task = super.start4(getSlaveNumber());
        task.addCallback(unregisterListener(viewStatusListener));
        return task;
    }

    /**
     * Immutable pair of the queried order id, which may be null, and the package response, which
     * is null when the task result was null.
     */
    public static class QueryResult {
        private final String key;
        private final GetPackagesRsp product;

        public QueryResult(String str, GetPackagesRsp getPackagesRsp) {
            this.key = str;
            this.product = getPackagesRsp;
        }

        public String getKey() {
            return this.key;
        }

        public GetPackagesRsp getProduct() {
            return this.product;
        }
    }
}
