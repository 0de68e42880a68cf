/*
 * Turns the VSim card state id, the pay state id and a derived service status into one ViewStatus
 * for the UI, and pushes changes to a single listener on the main thread. translate settles the
 * closed and activating cases directly. Otherwise it looks up STATUS_MAP with a packed key,
 * falling back first to an unknown service status and then to unknown pay and service, and ends
 * with UNKNOWN. Query methods return the result to the caller. The change callbacks and events 4
 * and 97 post it to the listener. Shared state is the singleton's listener and a volatile task
 * status, which is applied only through applyTaskOverride.
 */
package com.huawei.hiskytone.controller.impl.vsim;

import android.os.Bundle;
import android.util.SparseArray;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.constants.SwitchStatus;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.task.ActivateVSimSubTask;
import com.huawei.hiskytone.vsim.event.VSimStatusFlow;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.State;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hms.network.networkkit.api.BundleModel;
import com.huawei.hms.network.networkkit.api.BundleRequest;

/**
 * 负责查询、推送VSim状态
 * 职能：把VSim卡通用状态翻译为UI通用状态
 */
public final class ViewStatusTranslator extends AbstractEventListener
    implements EventDispatcher.EventListener {
    private static final String LOG_TAG = "ViewStatusTranslator";

    /**
     * Assigned as the last step of the static block, so STATUS_MAP is fully filled before the
     * instance exists.
     */
    private static final ViewStatusTranslator INSTANCE;

    /**
     * -255 is both the unknown service status and the wildcard pay or service part of a map key.
     */
    private static final int UNKNOWN_VALUE = -255;

    // 状态码映射表
    private static final SparseArray<ViewStatus> STATUS_MAP;

    // 状态监听器
    private ViewStatusListener listener;

    // 任务设置的覆盖状态
    private volatile ViewStatus taskViewStatus;

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ViewStatusTranslator() {
    }

    /**
     * 对重试的状态进行处理
     * @param state 重试前的状态
     * @return 重试后的状态
     */
    private State<Integer> resolveRetryState(int enableVsimTime, int cardType,
        State<Integer> state) {
        Logger2.info(LOG_TAG, "dealState");
        // Retry applies only when cardType is positive and enableVsimTime is not -1. Card type 1
        // switches to the master loading state and 2 to the slave loading state, and any other
        // positive type keeps the incoming state.
        if (shouldRetry(enableVsimTime, cardType)) {
            if (cardType == 1) {
                Logger2.info(LOG_TAG, "is master onErrorRetry");
                state = VSimStateManager.loadingMasterState;
            } else if (cardType == 2) {
                Logger2.info(LOG_TAG, "is slave onErrorRetry");
                state = VSimStateManager.loadingSlaveState;
            }
        }
        return state;
    }

    /**
     * 返回单例
     */
    public static ViewStatusTranslator getInstance() {
        return INSTANCE;
    }

    private int getPayStatusId() {
        return VSimManager2.getApi().getPayState();
    }

    // 服务状态：1 在服务，0 不在服务，-255 未知
    private static int resolveServiceStatus(int vsimStatusId) {
        // State 8 returns 0 when the status flow reports no service and -255 when coverage is
        // UNKNOWN. Every other coverage value falls through to 1.
        if (vsimStatusId == 8) {
            if (!VSimStatusFlow.getInstance().isVSimInService()) {
                Logger2.info(LOG_TAG, "slave Preload, out of service");
                return 0;
            }
            Coverage.CoverageState vSimCoverState = Coverage.getVSimCoverageState(ClientInfoProvider.get().getAppVersion(),
                CoverageManager.get().getCoverages());
            if (Coverage.CoverageState.UNKNOWN == vSimCoverState) {
                Logger2.info(LOG_TAG, "slave Preload, UNKNOWN.");
                return -255;
            }
        } else if (vsimStatusId == 9
            || vsimStatusId == 10) {
            // For states 9 and 10, coverage is not consulted; only the status flow's in-service
            // flag decides between 1 and 0.
            if (!VSimStatusFlow.getInstance().isVSimInService()) {
                Logger2.info(LOG_TAG, vsimStatusId + ", out of service");
                return 0;
            }
            return 1;
        } else if (vsimStatusId == 2) {
            // State 2 depends only on coverage for the getManufacturer value: IN_SERVICE gives 1,
            // OUT_OF_SERVICE gives 0, and any other value gives -255.
            Coverage.CoverageState masterState = Coverage.getVSimCoverageState(ClientInfoProvider.get().getManufacturer(),
                CoverageManager.get().getCoverages());
            switch (masterState) {
                case IN_SERVICE:
                    return 1;
                case OUT_OF_SERVICE:
                    return 0;
                default:
                    return UNKNOWN_VALUE;
            }
        }
        // Every other state id counts as in service.
        return 1;
    }

    private void notifyListener(ViewStatus viewStatus) {
        // Reads the field once into a local so that the null check and the call see the same
        // listener.
        ViewStatusListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onViewStatusChanged(viewStatus);
        } else {
            Logger2.warn(LOG_TAG, "notifyMainThread listener is null, newStatus:" + viewStatus);
        }
    }

    private void postStatusToMainThread(ViewStatus newStatus) {
        // The listener is read when the posted task runs on the main thread, not when it is
        // posted.
        ThreadUtils.postToMain(() -> {
            notifyListener(newStatus);
        });
    }

    /**
     * 把VSim通用状态翻译为UI状态
     * @param vsimStatusId vsim 卡状态
     * @param payStatusId 套餐类型
     * @return UI状态
     */
    private ViewStatus translate(final int vsimStatusId, final int payStatusId) {
        // 获取服务状态
        int serviceStatus = resolveServiceStatus(vsimStatusId);

        // 如果VSIM处于关闭状态，根据Master卡的Coverage状态区分
        if (vsimStatusId == 2) {
            // The closed state is answered here without using the map, from the service status for
            // the master coverage.
            if (1 == serviceStatus) {
                return ViewStatus.CLOSED_IN_SERVICE;
            } else if (0 == serviceStatus) {
                return ViewStatus.CLOSED_OUT_OF_SERVICE;
            }
            return ViewStatus.CLOSED_UNKNOWN_SERVICE;
        }

        // A running activation task turns state 1 into ACTIVATING instead of the INACTIVE map
        // entry.
        if (vsimStatusId == 1
            && ActivateVSimSubTask.getInstance().isRunning()) {
            Logger2.info(LOG_TAG, "translate activating");
            return ViewStatus.ACTIVATING;
        }

        // Example: state 8, pay 2 and service 1 miss the exact key but hit (8, 2, -255), giving
        // CHECKPAY_RETRY_PRELOAD. State 6 with any pay reaches (6, -255, -255), giving
        // MASTER_NORMAL.
        int stateKey = combineKey(vsimStatusId, payStatusId, serviceStatus);
        ViewStatus stateEntry = STATUS_MAP.get(stateKey);
        if (stateEntry != null) {
            return stateEntry;
        } else {
            stateKey = combineKey(vsimStatusId, payStatusId, UNKNOWN_VALUE);
        }
        stateEntry = STATUS_MAP.get(stateKey);
        if (stateEntry != null) {
            return stateEntry;
        } else {
            stateKey = combineKey(vsimStatusId, UNKNOWN_VALUE, UNKNOWN_VALUE);
        }
        stateEntry = STATUS_MAP.get(stateKey);
        if (stateEntry != null) {
            return stateEntry;
        }
        Logger2.error(LOG_TAG, "view status map does NOT contains [" + vsimStatusId
                + ", " + payStatusId
                + ", " + serviceStatus + "]");
        // Reached only when even the (state, -255, -255) entry is absent, as for a state id the
        // static block never registers.
        return ViewStatus.UNKNOWN;
    }

    @Override
    public void register(EventDispatcher eventDispatcher) {
        // onEvent ignores every id except these two.
        eventDispatcher.registerHandler(4, this);
        eventDispatcher.registerHandler(97, this);
    }

    public void setListener(ViewStatusListener vsimListener) {
        this.listener = vsimListener;
    }

    /**
     * 获取UI状态
     * @return {@link ViewStatus}
     */
    public ViewStatus getViewStatus() {
        return translate(getVSimStatusId(), getPayStatusId());
    }

    /**
     * 获取组合后UI状态
     * @return {@link ViewStatus}
     */
    public ViewStatus getViewStatusEx() {
        // Only this query applies the task status; the push paths send the plain translation.
        ViewStatus status = translate(getVSimStatusId(), getPayStatusId());
        return applyTaskOverride(status);
    }

    /**
     * 应用任务覆盖状态
     */
    public ViewStatus applyTaskOverride(ViewStatus viewStatus) {
        // 如果taskViewStatus不为空且不等于未知状态，并且原状态为ON_ENABLE，优先使用taskViewStatus
        if (taskViewStatus != null && taskViewStatus != ViewStatus.UNKNOWN
            && viewStatus.getSwitchStatus() == SwitchStatus.ON_ENABLE) {
            String msg = "getStatusEx taskViewStatus: " + taskViewStatus;
            Logger2.info(LOG_TAG, msg);
            return taskViewStatus;
        }
        return viewStatus;
    }

    /**
     * 用于实时查询并翻译 VSim 当前的状态
     * @return {@link ViewStatus}
     */
    public ViewStatus getStatusRealTime() {
        BundleModel bundleModel = new BundleRequest(VSimManager2.getApi().getVSimStatusInfo());

        // A missing card type or enable time defaults to -1, which turns off the retry
        // substitution.
        int cardType = bundleModel.getInt("cardtype", -1);
        int enableVsimTime = bundleModel.getInt("enablevsimtime", -1);
        int vsimStatus = bundleModel.getInt("status");
        // Codes not registered in stateByCode fall back to the manager's default state.
        State<Integer> state = VSimStateManager.stateByCode.get(vsimStatus, VSimStateManager.defaultState);
        state = resolveRetryState(enableVsimTime, cardType, state);

        // A null state becomes id 0, which only the (0, -255, -255) entry matches, giving UNKNOWN.
        int vSimStatusTag = state != null ? state.getId() : 0;
        ViewStatus translateViewStatus = translate(vSimStatusTag, getPayStatusId());
        Logger2.debug(LOG_TAG, "getStatusRealTime vsimStatus is " + vsimStatus + "  vSimStatusTag is "
            + vSimStatusTag + " translate status is " + translateViewStatus + " enableVsimTime"
            + enableVsimTime + " cardType" + cardType);
        return translateViewStatus;
    }

    /**
     * 获取VSim状态ID
     */
    public int getVSimStatusId() {
        return VSimStateManager.getInstance().getState().getId();
    }

    /**
     * 获取VSim UI状态
     */
    public ViewStatus getVSimViewStatus() {
        int statusId = getVSimStatusId();
        Logger2.info(LOG_TAG, "getVSimViewStatus status id:" + statusId);
        // Passing -255 as the pay id leaves only the pay-wildcard entries to match. For example,
        // state 9 resolves to SLAVE_NORMAL.
        return translate(statusId, UNKNOWN_VALUE);
    }

    @Override
    public void onEvent(int id, Bundle data) {
        Logger2.info(LOG_TAG, "handle event " + id);
        if (id != 4
                && id != 97) {
            return;
        }
        int vsimStatus = getVSimStatusId();
        Logger2.info(LOG_TAG, "vSimStatus value is " + vsimStatus);
        // Only state id 2 triggers a push; in any other state these events change nothing.
        if (vsimStatus == 2) {
            onVSimStatusChanged(vsimStatus);
        }
    }

    void notifyStatus(ViewStatus viewStatus) {
        // Always posted to the main thread, even when the caller is already on it.
        postStatusToMainThread(viewStatus);
    }

    public void setTaskViewStatus(ViewStatus taskViewStatus) {
        this.taskViewStatus = taskViewStatus;
    }

    /**
     * 套餐状态改变，推送最新的view status
     * @param payStatusId 套餐类型
     */
    public void onPayStatusChanged(int payStatusId) {
        int vsimStatusId = getVSimStatusId();
        // Uses the pay id passed in rather than asking VSimManager2 again, so the pushed status
        // matches the change being reported.
        ViewStatus newStatus = translate(vsimStatusId, payStatusId);
        Logger2.info(LOG_TAG, "onPayStatusChanged ViewStatus: " + newStatus
                + " VSimStatusID:" + vsimStatusId + " PayStatusID: " + payStatusId);
        notifyStatus(newStatus);
    }

    /**
     * 任务状态改变时推送最新的view status
     */
    public void onTaskChanged() {
        int vsimStatusId = getVSimStatusId();
        int payStatusId = getPayStatusId();
        ViewStatus newStatus = translate(vsimStatusId, payStatusId);
        Logger2.info(LOG_TAG, "onTaskChanged ViewStatus: " + newStatus
                + " VSimStatusID:" + vsimStatusId + " PayStatusID: " + payStatusId);
        notifyStatus(newStatus);
    }

    /**
     * VSim state 状态改变时，推送最新的view status
     * @param vsimStatusId vSIM状态Id
     */
    public void onVSimStatusChanged(int vsimStatusId) {
        int payStatusId = getPayStatusId();
        // The state id comes from the caller, and the pay id is read fresh from VSimManager2.
        ViewStatus newStatus = translate(vsimStatusId, payStatusId);
        Logger2.info(LOG_TAG, "onVSimStatusChanged ViewStatus: " + newStatus
                + " VSimStatusID:" + vsimStatusId + " PayStatusID:" + payStatusId);
        notifyStatus(newStatus);
    }

    private static int combineKey(int vsimStatusId, int payStatusId, int serviceStatus) {
        // Shifts bind tighter than OR, so the key is vsim | (pay << 8) | (service << 16). For
        // example, (9, 5, 0) is 9 + 1280 = 1289 and (10, 1, 1) is 10 + 256 + 65536 = 65802.
        return vsimStatusId | payStatusId << 8 | serviceStatus << 16;
    }

    /**
     * 判断是否需要进行重试
     * @param enableVsimTime 为-1时不重试
     * @param cardType 1: master; 2: slave
     * @return true: 需要重试; false: 不需要重试
     */
    private boolean shouldRetry(int enableVsimTime, int cardType) {
        // A card type of 0 or below never retries, whatever the enable time is.
        return cardType > 0 && enableVsimTime != -1;
    }

    private interface ViewStatusConstants {
        int ENABLED = 1;
        int DISABLED = 0;
        int UNKNOWN_VALUE = -255;
    }

    static {
        Logger2.addTagItem(LOG_TAG, "VSimUI");
        // Entries with -255 serve as fallbacks for the second and third lookups in translate, and
        // a later put with the same key replaces an earlier one.
        STATUS_MAP = new SparseArray<>();
        STATUS_MAP.put(combineKey(0, UNKNOWN_VALUE, UNKNOWN_VALUE),
                ViewStatus.UNKNOWN);
        STATUS_MAP.put(combineKey(1, UNKNOWN_VALUE, UNKNOWN_VALUE),
                ViewStatus.INACTIVE);

        // closed 状态特殊处理
        STATUS_MAP.put(combineKey(2, UNKNOWN_VALUE,
                1), ViewStatus.CLOSED_IN_SERVICE);
        STATUS_MAP.put(combineKey(2, UNKNOWN_VALUE,
                0), ViewStatus.CLOSED_OUT_OF_SERVICE);
        STATUS_MAP.put(combineKey(2, UNKNOWN_VALUE,
                UNKNOWN_VALUE), ViewStatus.CLOSED_UNKNOWN_SERVICE);
        STATUS_MAP.put(combineKey(3, UNKNOWN_VALUE,
                UNKNOWN_VALUE), ViewStatus.OPENING);
        STATUS_MAP.put(combineKey(4, UNKNOWN_VALUE,
                UNKNOWN_VALUE), ViewStatus.CLOSING);

        STATUS_MAP.put(combineKey(11, UNKNOWN_VALUE,
                UNKNOWN_VALUE), ViewStatus.WIFI_NETWORK_ERROR);

        STATUS_MAP.put(combineKey(12, UNKNOWN_VALUE,
                UNKNOWN_VALUE), ViewStatus.NOT_SUPPORT);
        STATUS_MAP.put(combineKey(13, UNKNOWN_VALUE,
                UNKNOWN_VALUE), ViewStatus.ROOT);
        STATUS_MAP.put(combineKey(14, UNKNOWN_VALUE,
                UNKNOWN_VALUE), ViewStatus.LOW_VERSION);
        STATUS_MAP.put(combineKey(15, UNKNOWN_VALUE,
                UNKNOWN_VALUE), ViewStatus.AIRMODE);
        STATUS_MAP.put(combineKey(16, UNKNOWN_VALUE,
                UNKNOWN_VALUE), ViewStatus.LOADING_MASTER);
        STATUS_MAP.put(combineKey(5, UNKNOWN_VALUE,
                UNKNOWN_VALUE), ViewStatus.MASTER_REGISTERING);
        STATUS_MAP.put(combineKey(6, UNKNOWN_VALUE,
                UNKNOWN_VALUE), ViewStatus.MASTER_NORMAL);
        STATUS_MAP.put(combineKey(17, UNKNOWN_VALUE,
                UNKNOWN_VALUE), ViewStatus.LOADING_SLAVE);
        STATUS_MAP.put(combineKey(7, UNKNOWN_VALUE,
                UNKNOWN_VALUE), ViewStatus.SLAVE_REGISTERING);

        STATUS_MAP.put(combineKey(8, UNKNOWN_VALUE,
                UNKNOWN_VALUE), ViewStatus.SLAVE_PRELOAD);
        STATUS_MAP.put(combineKey(9, UNKNOWN_VALUE,
                UNKNOWN_VALUE), ViewStatus.SLAVE_NORMAL);
        STATUS_MAP.put(combineKey(10, UNKNOWN_VALUE,
                UNKNOWN_VALUE), ViewStatus.SLAVE_LIMIT);

        // For states 8, 9 and 10, pay ids 0, 1, 5 and 8 have entries per service status, so the
        // first exact lookup in translate can hit.
        STATUS_MAP.put(combineKey(8, 0,
                1), ViewStatus.SLAVE_PRELOAD);
        STATUS_MAP.put(combineKey(8, 0,
                0), ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD);
        STATUS_MAP.put(combineKey(8, 0,
                UNKNOWN_VALUE), ViewStatus.SLAVE_PRELOAD_UNKNOWN);
        STATUS_MAP.put(combineKey(8, 1,
                UNKNOWN_VALUE), ViewStatus.SLAVE_PRELOAD_UNKNOWN);
        STATUS_MAP.put(combineKey(8, 1,
                1), ViewStatus.SLAVE_PRELOAD);
        STATUS_MAP.put(combineKey(8, 1,
                0), ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD);
        STATUS_MAP.put(combineKey(8, 5,
                1), ViewStatus.CHECKPAY_FAILED);
        STATUS_MAP.put(combineKey(8, 5,
                0), ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD);

        STATUS_MAP.put(combineKey(8, 8,
                1), ViewStatus.CHECKPAY_SUCCESS);
        STATUS_MAP.put(combineKey(8, 8,
                0), ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD);

        STATUS_MAP.put(combineKey(9, 1,
                1), ViewStatus.SLAVE_NORMAL);
        STATUS_MAP.put(combineKey(9, 1,
                0), ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL);
        STATUS_MAP.put(combineKey(9, 0,
                1), ViewStatus.SLAVE_NORMAL);
        STATUS_MAP.put(combineKey(9, 0,
                0), ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL);
        STATUS_MAP.put(combineKey(9, 5,
                1), ViewStatus.CHECKPAY_FAILED);
        STATUS_MAP.put(combineKey(9, 5,
                0), ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL);
        STATUS_MAP.put(combineKey(9, 8,
                1), ViewStatus.CHECKPAY_SUCCESS);
        STATUS_MAP.put(combineKey(9, 8,
                0), ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL);

        STATUS_MAP.put(combineKey(10, 1,
                1), ViewStatus.SLAVE_LIMIT);
        STATUS_MAP.put(combineKey(10, 1,
                0), ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT);
        STATUS_MAP.put(combineKey(10, 0,
                1), ViewStatus.SLAVE_LIMIT);
        STATUS_MAP.put(combineKey(10, 0,
                0), ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT);
        STATUS_MAP.put(combineKey(10, 5,
                1), ViewStatus.CHECKPAY_FAILED);
        STATUS_MAP.put(combineKey(10, 5,
                0), ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT);
        STATUS_MAP.put(combineKey(10, 8,
                1), ViewStatus.CHECKPAY_SUCCESS);
        STATUS_MAP.put(combineKey(10, 8,
                0), ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT);

        // These pay ids have only service-wildcard entries, so translate reaches them through its
        // second lookup.
        STATUS_MAP.put(combineKey(8, 2,
                UNKNOWN_VALUE), ViewStatus.CHECKPAY_RETRY_PRELOAD);
        STATUS_MAP.put(combineKey(8, 4,
                UNKNOWN_VALUE), ViewStatus.CHECKPAY_RETRY_PRELOAD);
        STATUS_MAP.put(combineKey(8, 7,
                UNKNOWN_VALUE), ViewStatus.CHECKPAY_RETRY_PRELOAD);

        STATUS_MAP.put(combineKey(10, 2,
                UNKNOWN_VALUE), ViewStatus.CHECKPAY_RETRY_LIMITED);
        STATUS_MAP.put(combineKey(10, 4,
                UNKNOWN_VALUE), ViewStatus.CHECKPAY_RETRY_LIMITED);
        STATUS_MAP.put(combineKey(10, 7,
                UNKNOWN_VALUE), ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY);

        STATUS_MAP.put(combineKey(8, 3,
                UNKNOWN_VALUE), ViewStatus.CHECKPAY_LOADING_NORMAL);
        STATUS_MAP.put(combineKey(8, 6,
                UNKNOWN_VALUE), ViewStatus.CHECKPAY_LOADING_NORMAL);
        STATUS_MAP.put(combineKey(9, 3,
                UNKNOWN_VALUE), ViewStatus.CHECKPAY_LOADING_NORMAL);
        STATUS_MAP.put(combineKey(9, 6,
                UNKNOWN_VALUE), ViewStatus.CHECKPAY_LOADING_NORMAL);

        STATUS_MAP.put(combineKey(10, 3,
                UNKNOWN_VALUE), ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT);
        STATUS_MAP.put(combineKey(10, 6,
                UNKNOWN_VALUE), ViewStatus.CHECKPAY_LOADING_LIMIT);
        // Created after every map entry is in place.
        INSTANCE = new ViewStatusTranslator();
    }

    /**
     * 监听ViewStatus的变动
     */
    public interface ViewStatusListener {
        // 监听VSIM UI的状态
        void onViewStatusChanged(ViewStatus newStatus);
    }
}
