package com.huawei.hiskytone.components.bus;

import android.view.View;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 兼容老代码给外部提供入口
 *
 */
public final class UIServiceBusMethod {
    private UIServiceBusMethod() {
    }

    /**
     * UIServiceBusMethod
     */
    public static void sendFlag(boolean flag) {
        // Ids here must match the ids the UI side registers with; a wrong id only logs a warning
        // and returns false.
        UiServiceBus.getInstance().call(14, flag);
    }

    /**
     * handleExpandVSimConnectPage
     */
    @SuppressWarnings("CPD-START")
    public static boolean isExpandVSimConnectPage() {
        Object ret = UiServiceBus.getInstance().call(1);
        Logger.info("UIServiceBusMethod", "handleExpandVSimConnectPage ret:" + ret);
        // Any non-Boolean result, including the false returned when nothing is registered, is
        // treated as not expanded.
        if (ret instanceof Boolean) {
            return (Boolean) ret;
        }
        return false;
    }

    /**
     * 电话权限已授予：展开VSim连接页（与引导使用流量的点击相同）
     */
    public static void onPhonePermissionGranted() {
        isExpandVSimConnectPage();
    }

    /**
     * handleTravelScrollTop
     */
    @SuppressWarnings("CPD-START")
    public static void handleTravelScrollTop() {
        Object ret = UiServiceBus.getInstance().call(15);
        Logger.info("UIServiceBusMethod", "handleTravelScrollTop ret:" + ret);
    }

    /**
     * handleCollapsedVSimPage
     */
    public static void handleCollapsedVSimPage() {
        Object ret = UiServiceBus.getInstance().call(2);
        Logger.info("UIServiceBusMethod", "handleCollapsedVSimPage ret:" + ret);
    }

    /**
     * handleRefreshSwitchNotify
     */
    public static void handleRefreshSwitchNotify() {
        Object ret = UiServiceBus.getInstance().call(6);
        Logger.info("UIServiceBusMethod", "handleRefreshSwitchNotify ret:" + ret);
    }

    /**
     * handleRefreshSwitchNotifySecondary
     */
    public static void handleRefreshSwitchNotifySecondary() {
        Object ret = UiServiceBus.getInstance().call(11);
        // This logs the same text as the primary refresh, so the two calls cannot be told apart in
        // the log.
        Logger.info("UIServiceBusMethod", "handleRefreshSwitchNotify ret:" + ret);
    }

    /**
     * setHandleEnableVSimFailedRecommend
     */
    public static void setHandleEnableVSimFailedRecommend(Integer code) {
        Object ret = UiServiceBus.getInstance().call(7, code);
        Logger.info("UIServiceBusMethod", "setHandleEnableVSimFailedRecommend ret:" + ret + " code:" + code);
    }

    /**
     * setHandleEnableVSimFailedDiscovery
     */
    public static void setHandleEnableVSimFailedDiscovery(Integer code) {
        Object ret = UiServiceBus.getInstance().call(8, code);
        Logger.info("UIServiceBusMethod", "setHandleEnableVSimFailedDiscovery ret:" + ret + " code:" + code);
    }

    /**
     * handCollapsedDetailPage
     */
    public static void handleCollapsedDetailPage() {
        Object ret = UiServiceBus.getInstance().call(12);
        Logger.info("UIServiceBusMethod", "handCollapsedDetailPage ret:" + ret);
    }

    /**
     * Screensizechange
     */
    @SuppressWarnings("CPD-START")
    public static void handleScreenSizeChanged() {
        // Dispatch reaches every grouped service under id 13, or the singleton service if no group
        // exists.
        UiServiceBus.getInstance().dispatch(13);
        Logger.debug("UIServiceBusMethod", "handleScreenSizeChanged");
    }

    /**
     * searchout
     */
    @SuppressWarnings("CPD-START")
    public static void handleSearchOut() {
        Logger.debug("UIServiceBusMethod", "handleSearchOut");
        UiServiceBus.getInstance().dispatch(16);
    }

    /**
     * handleRecommendBlockDataChanged
     */
    public static void handleRecommendBlockDataChanged(int holderId) {
        // The holder id is passed as the single argument, boxed into an Integer.
        UiServiceBus.getInstance().call(17, holderId);
        Logger.debug("UIServiceBusMethod", "handleRecommendBlockDataChanged");
    }

    /**
     * handleSearchDefaultBlockDataChanged
     */
    public static void handleSearchDefaultBlockDataChanged(int holderId) {
        UiServiceBus.getInstance().call(18, holderId);
        Logger.info("UIServiceBusMethod", "handleSearchDefaultBlockDataChanged");
    }

    /**
     * notifyRecommendIdChanged
     */
    public static void notifyRecommendIdChanged(int holderId) {
        UiServiceBus.getInstance().call(19, holderId);
    }

    /**
     * handleRefreshServicesData
     */
    public static void handleRefreshServicesData() {
        UiServiceBus.getInstance().dispatch(20);
        Logger.debug("UIServiceBusMethod", "handleRefreshServicesData");
    }

    /**
     * handleSearchDefaultBlockDataChangedNoArg
     */
    public static void handleSearchDefaultBlockDataChangedNoArg() {
        // This logs the same message as the holder-id variant and the reset below.
        UiServiceBus.getInstance().call(21);
        Logger.info("UIServiceBusMethod", "handleSearchDefaultBlockDataChanged");
    }

    /**
     * handleSearchDefaultBlockDataReset
     */
    public static void handleSearchDefaultBlockDataReset() {
        UiServiceBus.getInstance().call(22);
        Logger.info("UIServiceBusMethod", "handleSearchDefaultBlockDataChanged");
    }

    /**
     * getPageView
     */
    public static View getPageView() {
        Object obj = UiServiceBus.getInstance().call(23);
        // A missing service returns false, not a View, so null is returned.
        if (obj instanceof View) {
            return (View) obj;
        }
        return null;
    }

    /**
     * showVSimConnectPage: expands the vSim connect page, as {@link #isExpandVSimConnectPage()}
     */
    public static void showVSimConnectPage() {
        isExpandVSimConnectPage();
    }

    /**
     * notifyEnterMain: after the main screen is opened for an order, its vSim connect page is
     * expanded
     */
    public static void notifyEnterMain() {
        isExpandVSimConnectPage();
    }

    /**
     * setForeground: tells the vSim data supplier whether the vSim view is visible
     */
    public static void setForeground(boolean foreground) {
        sendFlag(foreground);
    }

    /**
     * getMiniBarView: the main screen's mini bar, registered while it is visible
     */
    public static View getMiniBarView() {
        Object obj = UiServiceBus.getInstance().call(26);
        if (obj instanceof View) {
            return (View) obj;
        }
        return null;
    }

    /**
     * setMiniGap: height gap of the travel bottom sheet when collapsed
     */
    public static void setMiniGap(int gap) {
        UiServiceBus.getInstance().call(24, gap);
        Logger.debug("UIServiceBusMethod", "setMiniGap gap:" + gap);
    }

    /**
     * handleTravelDataSize: number of travel cards, for the page indicator
     */
    public static void handleTravelDataSize(int size) {
        UiServiceBus.getInstance().call(22, size);
    }

    /**
     * handleTravelCurrentPage: hands the current travel page to the bottom sheet as its scroll view
     */
    public static void handleTravelCurrentPage() {
        UiServiceBus.getInstance().call(25);
    }

    /**
     * getTopDisplayNumber: index of the travel page shown on top, asked from the travel page
     *
     * @return the index, or -1 when the travel page gives none
     */
    public static int getTopDisplayNumber() {
        Object ret = UiServiceBus.getInstance().call(25);
        if (ret instanceof Integer) {
            return (Integer) ret;
        }
        return -1;
    }

    /**
     * removeNoticeInfoByType: removes the travel notices of one type
     */
    public static void removeNoticeInfoByType(int type) {
        Object ret = UiServiceBus.getInstance().call(37, type);
        Logger.info("UIServiceBusMethod", "removeNoticeInfoByType ret:" + ret + " type:" + type);
    }

    /**
     * notifyTravelInitCompleted: the travel page has been created
     */
    public static void notifyTravelInitCompleted() {
        Object ret = UiServiceBus.getInstance().call(34);
        Logger.info("UIServiceBusMethod", "notifyTravelInitCompleted ret:" + ret);
    }

    /**
     * handleGuideScrollView: the travel guide becomes the bottom sheet's scroll view
     */
    public static void handleGuideScrollView() {
        UiServiceBus.getInstance().call(21);
    }

    /**
     * handleScrollConflict: the given view becomes the bottom sheet's scrollable view (bus id 27)
     */
    public static void handleScrollConflict(View scrollView) {
        UiServiceBus.getInstance().call(27, scrollView);
    }

    /**
     * handleSearchHistoryClick: a search history record was tapped
     */
    public static void handleSearchHistoryClick(Object record) {
        UiServiceBus.getInstance().call(31, record);
        Logger.debug("UIServiceBusMethod", "handleSearchHistoryClick");
    }
}
