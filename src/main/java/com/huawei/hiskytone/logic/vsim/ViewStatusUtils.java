/*
 * Sorts ViewStatus values into groups for UI decisions, and turns some of them into display
 * strings or a small integer UI code. All methods are static, and the only state is two lists
 * built at class load. The predicates compare by identity against fixed sets of constants.
 * getVSimUiState reads the current status from CombinedTranslator, while getStatusContent and
 * getLoadingSimText resolve string resources.
 */
package com.huawei.hiskytone.logic.vsim;

import static com.huawei.hiskytone.logic.vsim.ViewStatus.*;

import com.huawei.android.vsim.model.SimCardEnableInfo;
import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Input: {@link ViewStatus}
 * Output: boolean
 * <p>
 * Analysis some attribute of a {@link ViewStatus}.
 */
public final class ViewStatusUtils {
    private static final String TAG = "ViewStatusUtils";

    /**
     * Built once at class load from every ViewStatus constant whose switch status is not
     * ON_ENABLE. An instance initializer in an anonymous ArrayList subclass fills it, and the list
     * stays mutable.
     */
    private static final List<ViewStatus> offStatuses = new ArrayList<ViewStatus>() {
        private static final long serialVersionUID = 6072371746523555478L;

        {
            for (ViewStatus viewStatus : ViewStatus.values()) {
                if (viewStatus.getSwitchStatus() != SwitchStatus.ON_ENABLE) {
                    add(viewStatus);
                }
            }
        }
    };

    // 业务忙状态列表
    public static final List<ViewStatus> busyStatuses = Collections.unmodifiableList(Arrays.asList(
            ViewStatus.OPENING, ViewStatus.CLOSING, ViewStatus.MASTER_REGISTERING,
            ViewStatus.MASTER_NORMAL, ViewStatus.LOADING_MASTER,
            ViewStatus.CHECKPAY_LOADING_NORMAL));

    private ViewStatusUtils() { }

    /**
     * Covers the in-service and out-of-service slave limits and the two limited retry statuses,
     * but not the checkpay loading limit statuses.
     */
    public static boolean isLimitStatus(ViewStatus viewStatus) {
        return viewStatus == OUT_OF_SERVICE_SLAVE_LIMIT || viewStatus == SLAVE_LIMIT
                || viewStatus == CHECKPAY_RETRY_LIMITED
                || viewStatus == CHECKPAY_RETRY_LIMITED_STRATEGY;
    }

    /**
     * OPENING counts as a master status here, and it is also in busyStatuses.
     */
    public static boolean isMasterStatus(ViewStatus viewStatus) {
        return viewStatus == MASTER_REGISTERING || viewStatus == MASTER_NORMAL
                || viewStatus == LOADING_MASTER
                || viewStatus == OPENING;
    }

    /**
     * 判断是否是关闭、关闭中、未激活或不可用状态
     * @param viewStatus ViewStatus
     * @return true or false
     */
    public static boolean isIdleStatus(ViewStatus viewStatus) {
        // Union of four checks: closed with any coverage, CLOSING, INACTIVE, and the unavailable
        // group, which includes UNKNOWN and AIRMODE.
        return isClosedStatus(viewStatus) || isClosingStatus(viewStatus)
                || isInactiveStatus(viewStatus) || isUnavailableStatus(viewStatus);
    }

    public static boolean isClosedStatus(ViewStatus viewStatus) {
        return viewStatus == CLOSED_IN_SERVICE || viewStatus == CLOSED_UNKNOWN_SERVICE
                || viewStatus == CLOSED_OUT_OF_SERVICE;
    }

    public static boolean isClosingStatus(ViewStatus viewStatus) {
        return viewStatus == CLOSING;
    }

    public static boolean isSlavePreloadStatus(ViewStatus viewStatus) {
        return viewStatus == SLAVE_PRELOAD;
    }

    public static boolean isInactiveStatus(ViewStatus viewStatus) {
        return viewStatus == INACTIVE;
    }

    public static boolean isAirmodeStatus(ViewStatus viewStatus) {
        return viewStatus == AIRMODE;
    }

    public static boolean isSwitchEnabled(ViewStatus viewStatus) {
        // Dereferences the argument, so null throws here, whereas the identity-based checks simply
        // return false for null.
        return viewStatus.getSwitchStatus() == SwitchStatus.ON_ENABLE;
    }

    public static boolean isUnavailableStatus(ViewStatus viewStatus) {
        return viewStatus == LOW_VERSION || viewStatus == ROOT
                || viewStatus == UNKNOWN || viewStatus == AIRMODE;
    }

    /**
     * Covers only the plain and out-of-service slave variants. Retry and checkpay statuses are
     * excluded, unlike in isSlaveRelatedStatus.
     */
    public static boolean isSlaveStatus(ViewStatus viewStatus) {
        return viewStatus == SLAVE_NORMAL || viewStatus == SLAVE_LIMIT
                || viewStatus == SLAVE_PRELOAD || viewStatus == OUT_OF_SERVICE_SLAVE_LIMIT
                || viewStatus == OUT_OF_SERVICE_SLAVE_NORMAL
                || viewStatus == OUT_OF_SERVICE_SLAVE_PRELOAD;
    }

    /**
     * 判断是否是卡槽页面
     * @param status 卡槽页面状态
     * @return 是否为卡槽页面
     */
    public static boolean isSlaveRelatedStatus(ViewStatus status) {
        // Builds a new list on each call. SLAVE_PRELOAD and its out-of-service variant are absent,
        // while retry, checkpay loading and tryout statuses are included.
        List<ViewStatus> statusList = Arrays.asList(
                ViewStatus.SLAVE_LIMIT, ViewStatus.SLAVE_NORMAL,
                ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT, ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL,
                ViewStatus.CHECKPAY_RETRY_PRELOAD, ViewStatus.CHECKPAY_RETRY_LIMITED,
                ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY, ViewStatus.SHOW_SPEED_ORDER_LOADING,
                ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT, ViewStatus.CHECKPAY_LOADING_LIMIT,
                ViewStatus.SLAVE_TRYOUT);
        return statusList.contains(status);
    }

    /**
     * viewStatus is loading status when offline
     *
     * @param viewStatus ViewStatus
     * @return is loading status when offline
     */
    public static boolean isLoadingWhenOffline(ViewStatus viewStatus) {
        // 有网络时不走离线逻辑
        if (NetworkUtils
                .isWifiConnected2(ContextUtils.getApplicationContext2())) {
            // When the Wi-Fi check reports a connection, every status returns false. Otherwise
            // only the seven opening, closing, registering, master and loading statuses below
            // count as loading.
            return false;
        }
        if (viewStatus == OPENING) {
            return true;
        }
        if (viewStatus == CLOSING) {
            return true;
        }
        if (viewStatus == MASTER_REGISTERING) {
            return true;
        }
        if (viewStatus == MASTER_NORMAL) {
            return true;
        }
        if (viewStatus == SLAVE_REGISTERING) {
            return true;
        }
        if (viewStatus == LOADING_MASTER) {
            return true;
        }
        return viewStatus == LOADING_SLAVE;
    }

    /**
     * 卡槽过渡状态
     * @param viewStatus 页面状态
     * @return true 过渡状态
     */
    public static boolean isSlaveTransitionStatus(ViewStatus viewStatus) {
        // MASTER_NORMAL counts as a slave transition, consistent with getStatusContent, which
        // shows the slave-loading text for it.
        if (viewStatus == MASTER_NORMAL) {
            return true;
        }
        if (viewStatus == SLAVE_REGISTERING) {
            return true;
        }
        return viewStatus == LOADING_SLAVE;
    }

    public static int getVSimUiState() {
        int desiredUI = 0;
        // Starts at 0. Vsim state 12 or any master status sets it to 1, then vsim states 10, 9 and
        // 8 override that with 4, 3 and 2. For example, MASTER_NORMAL with vsim state 9 returns 3
        // because the later check wins.
        ViewStatus viewStatus = CombinedTranslator.getInstance().getStatus3();
        int vsimState = viewStatus.getVSimState();
        if (vsimState == 12 || viewStatus == MASTER_NORMAL || viewStatus == LOADING_MASTER
                || viewStatus == MASTER_REGISTERING) {
            desiredUI = 1;
        }
        if (vsimState == 10) {
            desiredUI = 4;
        } else if (vsimState == 9) {
            desiredUI = 3;
        } else if (vsimState == 8) {
            desiredUI = 2;
        }
        return desiredUI;
    }

    public static String getStatusContent(ViewStatus viewStatus) {
        Logger.debug(TAG, "dealStatusToContent start, viewStatus: " + viewStatus);
        String content;
        // Statuses without a case, including every closed and slave status, give an empty string.
        switch(viewStatus){
            case MASTER_REGISTERING:
                content = ResUtils.getString5(R.string.vsim_searchnet_search_master_registering);
                break;
            case MASTER_NORMAL:
                content = ResUtils.getString5(R.string.vsim_searchnet_search_slave_loading);
                break;
            case SLAVE_REGISTERING:
                content = ResUtils.getString5(R.string.vsim_searchnet_search_slave_registering);
                break;
            case OPENING:
                content = ResUtils.getString5(R.string.vsim_opening_new);
                break;
            case VSIM_REGISTER_LIMIT:
                content = ResUtils.getString5(R.string.vsim_searchnet_search_master_slave_limiting);
                break;
            case SLAVE_LOAD_ERROR:
                content = ResUtils.getString5(R.string.vsim_searchnet_slave_load_error);
                break;
            case SLAVE_LOW_STOCK:
                content = ResUtils.getString5(R.string.vsim_searchnet_slave_low_stock);
                break;
            case CLOSING:
                content = ResUtils.getString5(R.string.vsim_closing);
                break;
            case LOADING_MASTER:
            case LOADING_SLAVE:
                content = getLoadingSimText();
                break;
            case NOT_SUPPORT:
                content = ResUtils.getString5(R.string.vsim_searchnet_not_support);
                break;
            case WIFI_NETWORK_ERROR:
                content = ResUtils.getString5(R.string.vsim_searchnet_wifi_network_error);
                break;
            case OUT_OF_SERVICE_SLAVE_PRELOAD:
                content = ResUtils.getString5(R.string.Skytone_no_service_no_product);
                break;
            default:
                Logger.debug(TAG, "default");
                content = "";
                break;
        }
        Logger.debug(TAG, "dealStatusToContent end, content: " + content);
        return content;
    }

    private static String getLoadingSimText() {
        String loadingSimText = "";
        // Slot ids above 1 are shown as one less, so slot 2 formats the text with 1. Slot 1 uses
        // the text without a number, and a slot id of 0 or below leaves the text empty.
        int simId = SimCardEnableInfo.getSimSlotId();
        if (simId > 1) {
            loadingSimText = ResUtils.getStringFormatted(R.string.loading_sim_card, simId - 1);
        } else if (simId == 1) {
            loadingSimText = ResUtils.getString5(R.string.loading_sim_card_no_number);
        }
        return loadingSimText;
    }

}
