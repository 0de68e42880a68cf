/*
 * Decides which flow-shop page to open by querying available services and broadcasting a msg-id.
 * executeGuide resets the enter code of AvailableServiceQueryTask to 0 if the service cache is not
 * valid, then runs QueryAvailableServiceTask. When the result arrives it checks the current view
 * status first. Excluded statuses end the flow without a broadcast, except the two slave statuses,
 * which broadcast 1 right away. Otherwise a failed query or missing service data broadcasts 3, and
 * code 1003 or present data broadcasts 1.
 */
package com.huawei.hiskytone.logic.task;

import com.huawei.hiskytone.task.AvailableServiceQueryTask;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.task.Task;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 流量商店任务
 */
public final class FlowShopGuideTask extends Task<Void, Void> {
    private static final String TAG = "FlowShopGuideTask";
    private static final FlowShopGuideTask INSTANCE = new FlowShopGuideTask();

    private FlowShopGuideTask() {
    }

    @Override
    public Promise<Void> execute(Void input) {
        return executeGuide(input);
    }

    /**
     * Every listed branch returns false, and only a status that matches none of them returns true.
     * The check has a side effect: SLAVE_LIMIT and SLAVE_NORMAL send broadcast 1 before returning
     * false.
     */
    private boolean isEffectiveState() {
        ViewStatus viewStatus = CombinedTranslator.getInstance().getStatus();
        Logger.i(TAG, "isEffectiveState status =" + viewStatus);
        if (viewStatus == ViewStatus.UNKNOWN) {
            return false;
        } else if (viewStatus == ViewStatus.INACTIVE) {
            return false;
        } else if (ViewStatusUtils.isLimitedStatus(viewStatus)) {
            return false;
        } else if (viewStatus == ViewStatus.CLOSING) {
            return false;
        } else if (viewStatus == ViewStatus.NOT_SUPPORT) {
            return false;
        } else if (viewStatus == ViewStatus.SLAVE_LOW_STOCK) {
            return false;
        } else if (viewStatus == ViewStatus.WIFI_NETWORK_ERROR) {
            return false;
        } else if (viewStatus == ViewStatus.ROOT) {
            return false;
        } else if (viewStatus == ViewStatus.LOW_VERSION) {
            return false;
        } else if (ViewStatus.CHECKPAY_RETRY_PRELOAD == viewStatus
                || ViewStatus.CHECKPAY_RETRY_LIMITED == viewStatus
                || ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY == viewStatus) {
            return false;
        } else if (viewStatus == ViewStatus.SLAVE_LIMIT || viewStatus == ViewStatus.SLAVE_NORMAL) {
            Logger.i(TAG, "start VSim TAB");
            sendJumpBroadcast(1);
            return false;
        }
        return true;
    }

    protected Promise<Void> executeGuide(final Void input) {
        // Done before query() is called, so the reset enter code is already set when the query
        // starts.
        if (!AvailableServiceTaskCache.isCacheValid()) {
            Logger.i(TAG, "not found CacheValid and set ENTRY_SWITCH");
            AvailableServiceQueryTask.getInstance().setEnterCode(0);
        }
        return QueryAvailableServiceTask.getInstance().query().then(new Consumer<Promise.Result<CommonResult<Bundle>>>() {
            @Override
            public void accept(Promise.Result<CommonResult<Bundle>> result) {
                // The status is checked when the result arrives, not before the query, so the
                // decision uses the status at that moment.
                if (!isEffectiveState()) {
                    Logger.i(TAG, "Nothing todo");
                } else {
                    // A null result ends the flow with no broadcast at all.
                    if (result == null) {
                        Logger.i(TAG, "result is null");
                        return;
                    }
                    int resultCode = result.getCode();
                    // A non-zero outer code means the query itself failed, which is treated like
                    // "no service" and sends 3.
                    if (resultCode != 0) {
                        Logger.d(TAG, "resultCode " + resultCode);
                        sendJumpBroadcast(3);
                    } else {
                        CommonResult<Bundle> rsp = result.getResult();
                        if (rsp == null) {
                            Logger.i(TAG, "QueryAvailableServiceTask rsp is null");
                            return;
                        }
                        // Inner code 1003 is checked before the data, so it sends 1 even when the
                        // data is null.
                        if (rsp.getCode() == 1003) {
                            sendJumpBroadcast(1);
                            return;
                        }
                        Bundle availableHolder = rsp.getData();
                        // Example: outer code 0, inner code not 1003 and a non-null Bundle sends
                        // 1; the same result with a null Bundle sends 3.
                        if (availableHolder != null) {
                            Logger.d(TAG, "found available service");
                            sendJumpBroadcast(1);
                        } else {
                            Logger.d(TAG, "no found available service");
                            sendJumpBroadcast(3);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the given msg-id on the flow-shop jump action; this class uses only 1 and 3.
     */
    public void sendJumpBroadcast(int msgId) {
        Intent intent = new Intent();
        intent.putExtra("msg-id", msgId);
        BroadcastUtils.sendBroadcast("com.huawei.hiskytone.flowshopjumpAction", intent);
    }
}
