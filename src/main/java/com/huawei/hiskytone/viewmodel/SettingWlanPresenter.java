/*
 * Asks location and Wi-Fi logic for the current state and pushes the answers into the WLAN
 * settings view model, which raises the binding updates; each method is a one-shot refresh that
 * callers run when they need fresh values.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.cloudwifi.logic.wifis.WifiLogic;
import com.huawei.hiskytone.logic.wlan.PositionEnum;
import com.huawei.hiskytone.logic.wlan.PositionUtil;
import com.huawei.skytone.framework.ability.log.Logger;

public class SettingWlanPresenter {
    private static final String TAG = "SettingWlanPresenter";

    private final SettingWlanViewModel viewModel;

    public SettingWlanPresenter(SettingWlanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 根据定位判断显示热点地图入口和wlan连接提示
     */
    public void updateHotMap() {
        PositionEnum position = PositionUtil.getPosition();

        // The constant's equals is used, so a null position counts as not in China.
        boolean isInCn = PositionEnum.CN_IN.equals(position);
        Logger.d(TAG, "updateHotMap isInCn:" + isInCn);
        viewModel.setInChina(isInCn);
    }

    /**
     * 刷新wlan连接提示
     */
    public void refreshWlanConnectDesc() {
        // Read once per call; nothing here listens for later Wi-Fi changes, so callers must call
        // again to refresh.
        boolean isConnect = WifiLogic.getInstance().canUseWifi();
        Logger.d(TAG, "refreshWlanConnectDesc: " + isConnect);
        viewModel.setWlanConnected(isConnect);
    }
}
