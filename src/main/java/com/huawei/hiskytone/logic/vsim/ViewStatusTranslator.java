/*
 * Maps the virtual SIM state, the payment state and a coverage tag into one ViewStatus for the UI,
 * and pushes changes to a single listener on the UI thread. A static table keyed by combineKey is
 * searched from the most specific key down to a key that uses the vsim state alone. The closed and
 * activating states are decided before any table lookup. Changes enter through
 * onVSimStatusChanged, onPayStatusChanged, onTaskChanged and dispatcher events, and each of these
 * re-reads the other inputs from VSim and VSimStateManager before notifying. A task-level status
 * stored by setTaskStatus replaces the computed status in getEffectiveStatus and
 * resolveTaskStatus, but only while the switch is enabled.
 */
package com.huawei.hiskytone.logic.vsim;

import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.VSimService;
import com.huawei.android.vsim.event.VSimStatusFlow;
import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.logic.task.ActivateVSimSubTask;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.State;

/**
 * Translates vsim status to view statuses and notifies the registered listener.
 */
public final class ViewStatusTranslator extends Flow implements Dispatcher.Handler {
    private static final String TAG = "ViewStatusTranslator";

    /**
     * Lookup table from a packed (vsim, pay, coverage) key to a view status. For example, vsim 9,
     * pay 5 and coverage 1 pack to 9 + 5*256 + 1*65536 = 66825, which maps to CHECKPAY_FAILED.
     * Entries that use -255 are fallbacks, which mapToViewStatus tries after the exact key misses.
     */
    private static final SparseArray<ViewStatus> statusMap = new SparseArray<>();

    static {
        // Runs once at class load, before INSTANCE is created further down, so the table is
        // complete before any instance method can read it.
        Logger.addTag(TAG, "VSimUI");
        // key: vsim状态 | 支付状态 << 8 | 覆盖状态 << 16, -255 表示任意值
        statusMap.put(combineKey(0, -255, -255), ViewStatus.UNKNOWN);
        statusMap.put(combineKey(1, -255, -255), ViewStatus.INACTIVE);
        statusMap.put(combineKey(2, -255, 1), ViewStatus.CLOSED_IN_SERVICE);
        statusMap.put(combineKey(2, -255, 0), ViewStatus.CLOSED_OUT_OF_SERVICE);
        statusMap.put(combineKey(2, -255, -255), ViewStatus.CLOSED_UNKNOWN_SERVICE);
        statusMap.put(combineKey(3, -255, -255), ViewStatus.OPENING);
        statusMap.put(combineKey(4, -255, -255), ViewStatus.CLOSING);
        statusMap.put(combineKey(11, -255, -255), ViewStatus.WIFI_NETWORK_ERROR);
        statusMap.put(combineKey(12, -255, -255), ViewStatus.NOT_SUPPORT);
        statusMap.put(combineKey(13, -255, -255), ViewStatus.ROOT);
        statusMap.put(combineKey(14, -255, -255), ViewStatus.LOW_VERSION);
        statusMap.put(combineKey(15, -255, -255), ViewStatus.AIRMODE);
        statusMap.put(combineKey(16, -255, -255), ViewStatus.LOADING_MASTER);

        statusMap.put(combineKey(5, -255, -255), ViewStatus.MASTER_REGISTERING);
        statusMap.put(combineKey(6, -255, -255), ViewStatus.MASTER_NORMAL);

        statusMap.put(combineKey(17, -255, -255), ViewStatus.LOADING_SLAVE);
        statusMap.put(combineKey(7, -255, -255), ViewStatus.SLAVE_REGISTERING);
        statusMap.put(combineKey(8, -255, -255), ViewStatus.SLAVE_PRELOAD);
        statusMap.put(combineKey(9, -255, -255), ViewStatus.SLAVE_NORMAL);
        statusMap.put(combineKey(10, -255, -255), ViewStatus.SLAVE_LIMIT);

        // For vsim 8, the payment and coverage pair selects the preload variant. Pay states with
        // no row here and no -255 row below fall back to the plain (8, -255, -255) SLAVE_PRELOAD
        // row.
        statusMap.put(combineKey(8, 0, 1), ViewStatus.SLAVE_PRELOAD);
        statusMap.put(combineKey(8, 0, 0),
                ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD);
        statusMap.put(combineKey(8, 0, -255),
                ViewStatus.SLAVE_PRELOAD_UNKNOWN);
        statusMap.put(combineKey(8, 1, -255),
                ViewStatus.SLAVE_PRELOAD_UNKNOWN);
        statusMap.put(combineKey(8, 1, 1), ViewStatus.SLAVE_PRELOAD);
        statusMap.put(combineKey(8, 1, 0),
                ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD);
        statusMap.put(combineKey(8, 5, 1), ViewStatus.CHECKPAY_FAILED);
        statusMap.put(combineKey(8, 5, 0),
                ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD);
        statusMap.put(combineKey(8, 8, 1),
                ViewStatus.CHECKPAY_SUCCESS);
        statusMap.put(combineKey(8, 8, 0),
                ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD);

        statusMap.put(combineKey(9, 0, 1), ViewStatus.SLAVE_NORMAL);
        statusMap.put(combineKey(9, 0, 0),
                ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL);
        statusMap.put(combineKey(9, 1, 1), ViewStatus.SLAVE_NORMAL);
        statusMap.put(combineKey(9, 1, 0),
                ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL);
        statusMap.put(combineKey(9, 5, 1), ViewStatus.CHECKPAY_FAILED);
        statusMap.put(combineKey(9, 5, 0),
                ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL);
        statusMap.put(combineKey(9, 8, 1),
                ViewStatus.CHECKPAY_SUCCESS);
        statusMap.put(combineKey(9, 8, 0),
                ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL);

        statusMap.put(combineKey(10, 0, 1), ViewStatus.SLAVE_LIMIT);
        statusMap.put(combineKey(10, 0, 0),
                ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT);
        statusMap.put(combineKey(10, 1, 1), ViewStatus.SLAVE_LIMIT);
        statusMap.put(combineKey(10, 1, 0),
                ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT);
        statusMap.put(combineKey(10, 5, 1), ViewStatus.CHECKPAY_FAILED);
        statusMap.put(combineKey(10, 5, 0),
                ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT);
        statusMap.put(combineKey(10, 8, 1),
                ViewStatus.CHECKPAY_SUCCESS);
        statusMap.put(combineKey(10, 8, 0),
                ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT);

        // These retry and loading rows ignore coverage, so mapToViewStatus reaches them only in
        // its second lookup, after the exact key with the real coverage tag misses.
        statusMap.put(combineKey(8, 2, -255),
                ViewStatus.CHECKPAY_RETRY_PRELOAD);
        statusMap.put(combineKey(8, 4, -255),
                ViewStatus.CHECKPAY_RETRY_PRELOAD);
        statusMap.put(combineKey(8, 7, -255),
                ViewStatus.CHECKPAY_RETRY_PRELOAD);
        statusMap.put(combineKey(10, 2, -255),
                ViewStatus.CHECKPAY_RETRY_LIMITED);
        statusMap.put(combineKey(10, 4, -255),
                ViewStatus.CHECKPAY_RETRY_LIMITED);
        statusMap.put(combineKey(10, 7, -255),
                ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY);

        statusMap.put(combineKey(8, 3, -255),
                ViewStatus.CHECKPAY_LOADING_NORMAL);
        statusMap.put(combineKey(8, 6, -255),
                ViewStatus.CHECKPAY_LOADING_NORMAL);
        statusMap.put(combineKey(9, 3, -255),
                ViewStatus.CHECKPAY_LOADING_NORMAL);
        statusMap.put(combineKey(9, 6, -255),
                ViewStatus.CHECKPAY_LOADING_NORMAL);
        statusMap.put(combineKey(10, 3, -255),
                ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT);
        statusMap.put(combineKey(10, 6, -255),
                ViewStatus.CHECKPAY_LOADING_LIMIT);
    }

    private static final ViewStatusTranslator INSTANCE = new ViewStatusTranslator();

    /**
     * Task-level status written by setTaskStatus and read by resolveTaskStatus. It is volatile so
     * that a value set on one thread is visible to readers on other threads.
     */
    private volatile ViewStatus taskViewStatus;

    private ViewStatusTranslator() { }

    public static ViewStatusTranslator getInstance() {
        return INSTANCE;
    }

    // 视图状态变化监听器
    public interface ViewStatusChangedListener {
        void onStatusChanged(ViewStatus status);
    }

    // 观察者
    private ViewStatusChangedListener listener;

    /**
     * Only one listener is kept, and a later call replaces the earlier one. After null is passed,
     * notifications log a warning and the status is dropped.
     */
    public void setListener(ViewStatusChangedListener listener) {
        this.listener = listener;
    }

    // 通知视图状态变化
    void updateStatus(ViewStatus newStatus) {
        notifyOnMainThread(newStatus);
    }

    /**
     * Posts the call instead of making it directly, so the listener always runs on the UI thread
     * even when the change comes from a background thread. The listener field is read when the
     * runnable executes, not when it is posted.
     */
    private void notifyOnMainThread(final ViewStatus status) {
        ThreadUtils.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStatusChanged(status);
                } else {
                    Logger.warn(TAG, "notifyMainThread listener is null, newStatus:" + status);
                }
            }
        });
    }

    /**
     * Returns the plain mapped status with no task-level override, unlike getEffectiveStatus.
     */
    public ViewStatus getCurrentStatus() {
        return mapToViewStatus(getVSimStatus(), getPayStatus());
    }

    /**
     * 设置任务层状态
     * @param status 子任务层状态
     */
    public void setTaskStatus(ViewStatus status) {
        taskViewStatus = status;
    }

    /**
     * 获取实际主页面显示状态
     * @return 实际主页面显示状态
     */
    public ViewStatus getEffectiveStatus() {
        ViewStatus curStatus = mapToViewStatus(getVSimStatus(), getPayStatus());
        return resolveTaskStatus(curStatus);
    }

    /**
     * 获取实时查询接口结果
     * @return ViewStatus
     */
    public ViewStatus queryRealTimeStatus() {
        // Reads the status straight from the VSim bundle instead of VSimStateManager's current
        // state. A missing cardtype or enablevsimtime defaults to -1, which makes isRetryState
        // false.
        SafeBundle statusBundle = new SafeBundle(VSim.getInstance().getStatusBundle());
        int cardtype = statusBundle.getInt("cardtype", -1);
        int enableVsimTime = statusBundle.getInt("enablevsimtime", -1);
        int vsimStatus = statusBundle.getInt("status");
        int vSimStatusTag;
        State state1 = VSimStateManager.stateMap.get(vsimStatus, VSimStateManager.unknownState);
        State state = adjustState(enableVsimTime, cardtype, state1);
        if (state != null) {
            vSimStatusTag = state.getId2();
        } else {
            // A null state becomes tag 0, which the table maps to UNKNOWN. The result is not
            // passed through resolveTaskStatus.
            vSimStatusTag = 0;
        }
        ViewStatus statusRealTime = mapToViewStatus(vSimStatusTag, getPayStatus());
        Logger.debug(TAG, "getStatusRealTime vsimStatus is " + vsimStatus + " " + " vSimStatusTag is " + vSimStatusTag
                + " translate status is " + statusRealTime + " enableVsimTime" + enableVsimTime + " cardType"
                + cardtype);
        return statusRealTime;
    }

    // 错误重试时按卡类型调整为主卡或slave卡加载状态
    private State adjustState(int enableVsimTime, int cardtype, State state) {
        // During an error retry (a positive card type and an enable time present), card type 1 is
        // shown as loading the master card and card type 2 as loading the slave card. Any other
        // card type keeps the looked-up state. For example, cardtype 2 with enablevsimtime 30
        // gives loadingSlaveState whatever status the bundle reported.
        Logger.info(TAG, "dealState");
        boolean isReTry = isRetryState(enableVsimTime, cardtype);
        if (isReTry) {
            if (cardtype == 1) {
                Logger.info(TAG, "is master onErrorRetry");
                state = VSimStateManager.loadingMasterState;
            } else if (cardtype == 2) {
                Logger.info(TAG, "is slave onErrorRetry");
                state = VSimStateManager.loadingSlaveState;
            }
        }
        return state;
    }

    /**
     * 合并子任务层状态
     * @param status 服务状态
     * @return 合并任务层状态后状态
     */
    public ViewStatus resolveTaskStatus(ViewStatus status) {
        // 若任务层状态不为空, 且服务状态为开启, 返回任务层状态
        if (taskViewStatus != null && taskViewStatus != ViewStatus.UNKNOWN
                && status.getSwitchStatus() == SwitchStatus.ON_ENABLE) {
            Logger.info(TAG, "getStatusEx taskViewStatus: " + taskViewStatus);
            return taskViewStatus;
        }
        // Reached when no task status is set, when the task status is UNKNOWN, or when the
        // computed status's switch is not ON_ENABLE. For example, CLOSED_IN_SERVICE beats any task
        // status. A null argument would throw at getSwitchStatus.
        return status;
    }

    /**
     * The new vsim id comes from the caller and the pay status is re-read. The pushed status does
     * not go through resolveTaskStatus.
     */
    public void onVSimStatusChanged(int newVSimStatus) {
        int payStatus = getPayStatus();
        ViewStatus newStatus = mapToViewStatus(newVSimStatus, payStatus);
        Logger.info(TAG, "onVSimStatusChanged ViewStatus: " + newStatus
                + " VSimStatusID:" + newVSimStatus + " PayStatusID:" + payStatus);
        updateStatus(newStatus);
    }

    /**
     * Mirrors onVSimStatusChanged with the roles swapped: the pay status is supplied and the vsim
     * status is re-read.
     */
    public void onPayStatusChanged(int payStatus) {
        int vSimStatus = getVSimStatus();
        ViewStatus newStatus = mapToViewStatus(vSimStatus, payStatus);
        Logger.info(TAG, "onPayStatusChanged ViewStatus: " + newStatus
                + " VSimStatusID:" + vSimStatus + " PayStatusID: " + payStatus);
        updateStatus(newStatus);
    }

    /**
     * 任务变化时, 刷新页面状态
     */
    public void onTaskChanged() {
        // Re-maps both current inputs so the listener redraws after a task change. The task-level
        // status itself is not applied here, so the listener receives the plain mapped status.
        int vSimStatus = getVSimStatus();
        int payStatus = getPayStatus();
        ViewStatus newStatus = mapToViewStatus(vSimStatus, payStatus);
        Logger.info(TAG, "onTaskChanged ViewStatus: " + newStatus
                + " VSimStatusID:" + vSimStatus + " PayStatusID: " + payStatus);
        updateStatus(newStatus);
    }

    /**
     * Resolution order is as follows. Vsim 2 is decided from coverage alone. Vsim 1 becomes
     * ACTIVATING while the activation subtask runs. Otherwise the code tries the exact key, then
     * the key with coverage as wildcard, then the key with both pay and coverage as wildcards. For
     * example, vsim 9, pay 3, coverage 1 misses the exact key and hits (9, 3, -255), giving
     * CHECKPAY_LOADING_NORMAL. Vsim 9, pay 2 misses both and falls to (9, -255, -255), giving
     * SLAVE_NORMAL.
     */
    private ViewStatus mapToViewStatus(int vSimStatusId, int payStatusId) {
        ViewStatus result = ViewStatus.UNKNOWN;
        // Computed before any branch, so every mapping of vsim 8 or vsim 2 queries the VSim
        // service for coverage.
        int coverageTag = getCoverageTag(vSimStatusId);
        if (vSimStatusId == 2) {
            if (coverageTag == 1) {
                result = ViewStatus.CLOSED_IN_SERVICE;
            } else if (coverageTag == 0) {
                result = ViewStatus.CLOSED_OUT_OF_SERVICE;
            } else {
                result = ViewStatus.CLOSED_UNKNOWN_SERVICE;
            }
            return result;
        }
        // 未激活且激活任务进行中时, 返回激活中状态
        if (vSimStatusId == 1 && ActivateVSimSubTask.getInstance().isActivating()) {
            Logger.info(TAG, "translate activating");
            return ViewStatus.ACTIVATING;
        }
        int key;
        key = combineKey(vSimStatusId, payStatusId, coverageTag);
        ViewStatus status = statusMap.get(key);
        if (status != null) {
            return status;
        }
        key = combineKey(vSimStatusId, payStatusId, -255);
        status = statusMap.get(key);
        if (status != null) {
            return status;
        }
        key = combineKey(vSimStatusId, -255, -255);
        status = statusMap.get(key);
        if (status != null) {
            return status;
        }
        Logger.error(TAG, "view status map does NOT contains [" + vSimStatusId + ", "
                + payStatusId + ", " + coverageTag + "]");
        // Only reached when even the vsim-only key is absent, for example an id not listed in the
        // table. It logs an error and returns UNKNOWN.
        return result;
    }

    // 返回覆盖状态: 1 有服务, 0 无服务, -255 未知
    private int getCoverageTag(int vSimStatusId) {
        Coverage.CoverageState coverageState;
        // Returns 1, 0 or -255. For vsim 8, being out of service gives 0. Otherwise any coverage
        // state other than UNKNOWN counts as 1, so this lookup only separates known coverage from
        // unknown coverage.
        if (vSimStatusId == 8) {
            if (!VSimStatusFlow.getInstance().isVSimInService()) {
                Logger.info(TAG, "slave Preload, out of service");
                return 0;
            }
            // VSim.init() precedes getVSimService() in both coverage branches. This branch uses
            // the soft-card MCC, while the closed branch uses the hard-card MCC.
            VSim.init();
            VSimService vSimService = VSim.getVSimService();
            coverageState = Coverage.getCoverageState(
                    vSimService.getMccSoftCardFirst(), vSimService.getCoverage(0L));

            if (Coverage.CoverageState.UNKNOWN == coverageState) {
                Logger.info(TAG, "slave Preload, UNKNOWN.");
                return -255;
            }
            return 1;
        } else if (vSimStatusId == 9 || vSimStatusId == 10) {
            if (!VSimStatusFlow.getInstance().isVSimInService()) {
                Logger.info(TAG, vSimStatusId + ", out of service");
                return 0;
            }
            return 1;
        } else if (vSimStatusId == 2) {
            // The closed state maps hard-card coverage three ways, and any state other than
            // IN_SERVICE or OUT_OF_SERVICE becomes -255.
            VSim.init();
            VSimService vSimService = VSim.getVSimService();
            coverageState = Coverage.getCoverageState(
                    vSimService.getMccHardCardFirst(), vSimService.getCoverage(0L));
            switch (coverageState) {
                case IN_SERVICE:
                    return 1;
                case OUT_OF_SERVICE:
                    return 0;
                default:
                    return -255;
            }
        }
        // All other vsim ids get 1. Their table rows only use -255 for coverage, so their lookup
        // succeeds at the all-wildcard step.
        return 1;
    }

    /**
     * 直接从 VSimStateManager 取状态, 不考虑支付状态
     *
     * @return ViewStatus
     */
    public ViewStatus getVSimViewStatus() {
        int status = getVSimStatus();
        Logger.info(TAG, "getVSimViewStatus status id:" + status);
        // Passing -255 as the pay status means no pay-specific row is matched, so the result
        // follows the payment-independent entries.
        return mapToViewStatus(status, -255);
    }

    private int getPayStatus() {
        return VSim.getInstance().getPayStatusId();
    }

    /**
     * Returns id2 of the current state, which is the same id space as the first field of the table
     * key.
     */
    public int getVSimStatus() {
        State currentState = VSimStateManager.getInstance().getCurrentState();
        return currentState.getId2();
    }

    @Override
    public void onEvent2(int eventTag, Bundle bundle) {
        Logger.info(TAG, "handle event " + eventTag);
        // Handles only events 4 and 97, matching onAttached. A refresh is pushed only when the
        // vsim state is 2, because the closed view is chosen from the hard-card coverage read
        // during mapping.
        if ((eventTag == 4)
                || (eventTag == 97)) {
            int vSimStatus = getVSimStatus();
            Logger.info(TAG, "vSimStatus value is " + vSimStatus);
            if (vSimStatus == 2) {
                onVSimStatusChanged(vSimStatus);
            }
        }
    }

    @Override
    public void onAttached(Dispatcher dispatcher) {
        // Registers the two event tags that onEvent2 reacts to.
        dispatcher.registerHandler(4, this);
        dispatcher.registerHandler(97, this);
    }

    /**
     * A retry means a positive card type and an enable time other than the -1 default.
     */
    private boolean isRetryState(int enableVsimTime, int cardtype) {
        return cardtype > 0 && enableVsimTime != -1;
    }

    interface ServiceState {
    }

    /**
     * Packs three ids into one int: vsim in the low byte, pay from bit 8 and coverage from bit 16.
     * For example, combineKey(10, 8, 0) = 10 + 2048 = 2058.
     */
    private static int combineKey(int vSimStatusId, int payStatusId, int coverageTag) {
        return vSimStatusId | (payStatusId << 8) | (coverageTag << 16);
    }
}
