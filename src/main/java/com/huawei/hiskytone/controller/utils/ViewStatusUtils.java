package com.huawei.hiskytone.controller.utils;

import com.huawei.hiskytone.constants.SwitchStatus;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.R;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.model.vsim.VsimConfig;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Tool for view status
 *
 */
public final class ViewStatusUtils {

    private static final String TAG = "ViewStatusUtils";

    /**
     * 禁用开关的状态
     */
    private static final List<ViewStatus> disabledStatuses = new ArrayList<ViewStatus>() {
        private static final long serialVersionUID = 6072371746523555478L;
        {
            for (ViewStatus viewStatus : ViewStatus.values()) {
                if (viewStatus.getSwitchStatus() != SwitchStatus.ON_ENABLE) {
                    add(viewStatus);
                }
            }
        }
    };

    /**
     * 中间状态
     */
    public static final List<ViewStatus> transitionStatuses =
            Collections.unmodifiableList(Arrays.asList(ViewStatus.OPENING, ViewStatus.CLOSING,
            ViewStatus.MASTER_REGISTERING, ViewStatus.MASTER_NORMAL,
            ViewStatus.LOADING_MASTER, ViewStatus.CHECKPAY_LOADING_NORMAL));

    private ViewStatusUtils() {

    }

    private static String getLoadingText() {
        // The log reports the preferred VSIM type, whatever its label says. The displayed text
        // does not depend on that type.
        Logger.info(TAG, "dealRetryTime enableVSimTime: " + VsimConfig.getPreferredType());
        return ResourceUtils.getString(R.string.loading_sim_card_no_number);
    }

    /**
     * 根据VSIM状态加载用于显示的文字
     *
     * @param viewStatus VSIM状态
     * @return String 视图显示文字
     */
    public static String getStatusContent(ViewStatus viewStatus) {
        String content;
        Logger.debug(TAG, "dealStatusToContent start, viewStatus: " + viewStatus);
        // A null viewStatus throws NullPointerException here, because switch on an enum unboxes
        // the value.
        switch (viewStatus) {
            case MASTER_REGISTERING:
                content = ResourceUtils
                        .getString(R.string.vsim_searchnet_search_master_registering);
                break;
            case MASTER_NORMAL:
                content = ResourceUtils.getString(R.string.vsim_searchnet_search_slave_loading);
                break;
            case SLAVE_REGISTERING:
                content = ResourceUtils
                        .getString(R.string.vsim_searchnet_search_slave_registering);
                break;
            case OPENING:
                content = ResourceUtils.getString(R.string.vsim_opening_new);
                break;
            case VSIM_REGISTER_LIMIT:
                content = ResourceUtils
                        .getString(R.string.vsim_searchnet_search_master_slave_limiting);
                break;
            case SLAVE_LOAD_ERROR:
                content = ResourceUtils.getString(R.string.vsim_searchnet_slave_load_error);
                break;
            case SLAVE_LOW_STOCK:
                content = ResourceUtils.getString(R.string.vsim_searchnet_slave_low_stock);
                break;
            case CLOSING:
                content = ResourceUtils.getString(R.string.vsim_closing);
                break;
            // Master and slave loading show the same loading text.
            case LOADING_MASTER:
            case LOADING_SLAVE:
                content = getLoadingText();
                break;
            case NOT_SUPPORT:
                content = ResourceUtils.getString(R.string.vsim_searchnet_not_support);
                break;
            case WIFI_NETWORK_ERROR:
                content = ResourceUtils.getString(R.string.vsim_searchnet_wifi_network_error);
                break;
            case OUT_OF_SERVICE_SLAVE_PRELOAD:
                content = ResourceUtils.getString(R.string.Skytone_no_service_no_product);
                break;
            default:
                // Statuses not listed here map to an empty string, never to null.
                content = "";
                Logger.debug(TAG, "default");
                break;
        }
        Logger.debug(TAG, "dealStatusToContent end, content: " + content);
        return content;
    }

    /**
     * 获取VSIM状态码
     *
     * @param vSimStatus VSIM状态
     * @return int 状态码
     */
    public static int getVSimStateCode(ViewStatus vSimStatus) {
        // The state 256 acts as a placeholder for "use the live status". For that case the code is
        // read from ViewStatusTranslator, and any other value is returned as it stands.
        if (vSimStatus.getVSimState() == 256) {
            return ViewStatusTranslator.getInstance().getVSimStatusId();
        } else {
            return vSimStatus.getVSimState();
        }
    }

    /**
     * Determine whether is air mode.
     *
     * @param viewStatus Current view status.
     * @return Dose it is air mode.
     */
    public static boolean isAirMode(ViewStatus viewStatus) {
        return viewStatus == ViewStatus.AIRMODE;
    }

    /**
     * Determine the VSIM is closed.
     *
     * @param viewStatus Current view status.
     * @return Dose the VSIM is closed.
     */
    public static boolean isClosed(ViewStatus viewStatus) {
        return viewStatus == ViewStatus.CLOSED_IN_SERVICE
                || viewStatus == ViewStatus.CLOSED_UNKNOWN_SERVICE
                || viewStatus == ViewStatus.CLOSED_OUT_OF_SERVICE;
    }

    /**
     * Determine the VSIM is closing.
     *
     * @param viewStatus Current view status.
     * @return Dose the VSIM is closing.
     */
    public static boolean isClosing(ViewStatus viewStatus) {
        return viewStatus == ViewStatus.CLOSING;
    }

    /**
     * 是否服务关闭
     *
     * @param viewStatus Current view status.
     * @return Is Service not available.
     */
    public static boolean isUnavailable(ViewStatus viewStatus) {
        // Covers closed, closing, inactive and unsupported statuses. AIRMODE counts as unavailable
        // because isUnsupported includes it.
        return isClosed(viewStatus) || isClosing(viewStatus) || isInactive(viewStatus)
                || isUnsupported(viewStatus);
    }

    /**
     * 是否service off
     *
     * @param viewStatus Current view status.
     * @return Dose the VSIM is inactive.
     */
    public static boolean isInactive(ViewStatus viewStatus) {
        return viewStatus == ViewStatus.INACTIVE;
    }

    /**
     * Logic Check.
     *
     * @param viewStatus Current view status.
     * @return Is Main card online.
     */
    public static boolean isMasterBusy(ViewStatus viewStatus) {
        // OPENING counts as master busy, but MASTER_REGISTERING's slave-side counterparts do not.
        return viewStatus == ViewStatus.MASTER_REGISTERING
                || viewStatus == ViewStatus.MASTER_NORMAL
                || viewStatus == ViewStatus.LOADING_MASTER
                || viewStatus == ViewStatus.OPENING;
    }

    /**
     * Radio Check
     *
     * @param viewStatus 当前模式
     * @return 当前移动网络是否限流中
     */
    public static boolean isLimited(ViewStatus viewStatus) {
        return viewStatus == ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT
                || viewStatus == ViewStatus.SLAVE_LIMIT
                || viewStatus == ViewStatus.CHECKPAY_RETRY_LIMITED
                || viewStatus == ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY;
    }

    /**
     * 是否正在loading主卡
     *
     * @param viewStatus Current view status.
     * @return Is Loading main card.
     */
    public static boolean isLoadingMaster(ViewStatus viewStatus) {
        return viewStatus == ViewStatus.LOADING_MASTER;
    }

    /**
     * Slave card Check
     *
     * @param viewStatus 当前状态
     * @return 是否加载备用卡
     */
    public static boolean isLoadingSlave(ViewStatus viewStatus) {
        return viewStatus == ViewStatus.LOADING_SLAVE;
    }

    /**
     * Judging whether the VSIM is working or loading
     *
     * @param viewStatus 当前状态
     * @return Is normal or loading
     */
    public static boolean isNormalOrLoading(ViewStatus viewStatus) {
        return viewStatus == ViewStatus.MASTER_NORMAL
                || viewStatus == ViewStatus.SLAVE_REGISTERING
                || viewStatus == ViewStatus.LOADING_SLAVE;
    }

    /**
     * 主卡注册中到接入中
     *
     * @param viewStatus Current view status.
     * @return 主卡注册中到接入中状态
     */
    public static boolean isMasterRegistering(ViewStatus viewStatus) {
        return viewStatus == ViewStatus.MASTER_REGISTERING;
    }

    /**
     * 是否处于开启状态
     *
     * @param viewStatus Current view status.
     * @return 是否处于开启状态
     */
    public static boolean isOpening(ViewStatus viewStatus) {
        return viewStatus == ViewStatus.OPENING;
    }

    /**
     * 手机不支持VSIM
     *
     * @param viewStatus Current view status.
     * @return 是否是当前不支持的状态
     */
    public static boolean isUnsupported(ViewStatus viewStatus) {
        // UNKNOWN and AIRMODE are grouped with LOW_VERSION and ROOT as unsupported.
        return viewStatus == ViewStatus.LOW_VERSION
                || viewStatus == ViewStatus.ROOT || viewStatus == ViewStatus.UNKNOWN
                || viewStatus == ViewStatus.AIRMODE;
    }

    /**
     * 备卡加载成功，备卡接入中
     *
     * @param viewStatus Current view status.
     * @return 是否备卡加载成功，备卡接入中
     */
    public static boolean isSlaveNormal(ViewStatus viewStatus) {
        return viewStatus == ViewStatus.SLAVE_NORMAL;
    }

    /**
     * 备卡condition
     *
     * @param viewStatus Current view status.
     * @return 当前是否是备卡状态
     */
    public static boolean isSlavePreload(ViewStatus viewStatus) {
        return viewStatus == ViewStatus.SLAVE_PRELOAD;
    }

    /**
     * 备卡condition
     *
     * @param viewStatus Current view status.
     * @return CURRENTSLAVEREGISTERING
     */
    public static boolean isSlaveRegistering(ViewStatus viewStatus) {
        return viewStatus == ViewStatus.SLAVE_REGISTERING;
    }

    /**
     * 备卡condition
     *
     * @param viewStatus Current view status.
     * @return SLAVE
     */
    public static boolean isSlave(ViewStatus viewStatus) {
        return viewStatus == ViewStatus.SLAVE_NORMAL
                || viewStatus == ViewStatus.SLAVE_LIMIT
                || viewStatus == ViewStatus.SLAVE_PRELOAD
                || viewStatus == ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT
                || viewStatus == ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL
                || viewStatus == ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD;
    }

    /**
     * 备卡在位（备卡接入、受限或预加载），同 {@link #isSlave(ViewStatus)}
     *
     * @param viewStatus Current view status.
     * @return 是否备卡在位
     */
    public static boolean isSlaveReign(ViewStatus viewStatus) {
        return isSlave(viewStatus);
    }

    /**
     * 主卡状态：主卡注册中、主卡正常、主卡加载中或开启中
     *
     * @param viewStatus Current view status.
     * @return 是否主卡状态
     */
    public static boolean isMaster(ViewStatus viewStatus) {
        return viewStatus == ViewStatus.MASTER_REGISTERING || viewStatus == ViewStatus.MASTER_NORMAL
                || viewStatus == ViewStatus.LOADING_MASTER || viewStatus == ViewStatus.OPENING;
    }

    /**
     * 同 {@link #isMaster(ViewStatus)}
     *
     * @param viewStatus Current view status.
     * @return 是否主卡状态
     */
    public static boolean isMasterState(ViewStatus viewStatus) {
        return isMaster(viewStatus);
    }

    /**
     * 同 {@link #isMaster(ViewStatus)}
     *
     * @param viewStatus Current view status.
     * @return 是否主卡状态
     */
    public static boolean isMasterStatus(ViewStatus viewStatus) {
        return isMaster(viewStatus);
    }

    /**
     * 当前是否是备卡的状态
     *
     * @param viewStatus Current view status.
     * @return 当前是否是备卡的状态
     */
    public static boolean isSlaveRetryable(ViewStatus viewStatus) {
        // The list is rebuilt on every call. The statuses are the slave states plus the checkpay
        // retry and loading states.
        List<ViewStatus> nextResetStatusForSlave = Arrays
                .asList(ViewStatus.SLAVE_LIMIT, ViewStatus.SLAVE_NORMAL,
                        ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT, ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL,
                        ViewStatus.CHECKPAY_RETRY_PRELOAD, ViewStatus.CHECKPAY_RETRY_LIMITED,
                        ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY, ViewStatus.SHOW_SPEED_ORDER_LOADING,
                        ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT, ViewStatus.CHECKPAY_LOADING_LIMIT);
        return nextResetStatusForSlave.contains(viewStatus);
    }

    /**
     * VSIM开关是否打开
     *
     * @param viewStatus Current view status.
     * @return VSIM是否打开
     */
    public static boolean isSwitchOn(ViewStatus viewStatus) {
        return viewStatus.getSwitchStatus() == SwitchStatus.ON_ENABLE;
    }

    /**
     * 判断是正在加载、处于关闭中
     *
     * @param viewStatus Current view status.
     * @return 正在开启或关闭
     */
    public static boolean isLoadingOrChanging(ViewStatus viewStatus) {
        // When NetworkUtils2.isWifiConnected holds for the application context, this always reports false, whatever the
        // status is.
        if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
            return false;
        }
        // Unlike transitionStatuses, this set includes SLAVE_REGISTERING and LOADING_SLAVE but not
        // CHECKPAY_LOADING_NORMAL.
        if (viewStatus == ViewStatus.OPENING
                || viewStatus == ViewStatus.CLOSING
                || viewStatus == ViewStatus.MASTER_REGISTERING
                || viewStatus == ViewStatus.MASTER_NORMAL
                || viewStatus == ViewStatus.SLAVE_REGISTERING
                || viewStatus == ViewStatus.LOADING_MASTER
                || viewStatus == ViewStatus.LOADING_SLAVE) {
            return true;
        }
        return false;
    }
}
