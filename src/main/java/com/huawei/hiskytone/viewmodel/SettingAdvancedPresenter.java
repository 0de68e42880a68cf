/*
 * Connects the advanced settings switches to their services and mirrors the results into
 * SettingAdvancedViewModel. The net enhancement switch delegates to NotifySwitch. The server
 * upgrade switch calls setAutoUpgradeVSim asynchronously, then records the outcome in both the
 * view model and UpdateServiceHelper. The update methods read the current states into the view
 * model for the initial display.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.util.UpdateServiceHelper;
import com.huawei.hiskytone.base.service.notify.NotifySwitch;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.concurrent.Callable;

/**
 * 设置-高级设置页业务逻辑类
 *
 */
public class SettingAdvancedPresenter {
    private static final String TAG = "SettingAdvancedPresenter";

    private SettingAdvancedViewModel viewModel;

    /**
     * 构造方法
     *
     * @param viewModel 数据类
     */
    public SettingAdvancedPresenter(SettingAdvancedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 网络增强开关变化
     *
     * @param isChecked 开关状态
     * @return 开关结果
     */
    public Promise<Boolean> switchNetEnhance(boolean isChecked) {
        Logger.info(TAG, "switchNetEnhance isChecked:" + isChecked);
        return NotifySwitch.getInstance().switchNetworkReliability(isChecked);
    }

    /**
     * 服务器升级开关变化
     *
     * @param isChecked 开关状态
     * @return 开关结果
     */
    public Promise<Boolean> switchServerAbility(final boolean isChecked) {
        Logger.info(TAG, "switchServerAbility isChecked:" + isChecked);
        // The API call runs on a GlobalExecutor executor, not on the caller's thread.
        return Promise.callAsync(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                boolean result = VSimManager2.getApi().setAutoUpgradeVSim(isChecked);
                Logger.info(TAG, "onServerAbilitySwitchChanged result " + result);
                // On success the view model takes the requested state; on failure it gets the
                // opposite. For isChecked true, success stores 0 through setSwitch and failure
                // stores 1.
                if (result) {
                    viewModel.setServerAbilityEnabled(isChecked);
                    UpdateServiceHelper.setSwitch(isChecked ? 0 : 1);
                } else {
                    viewModel.setServerAbilityEnabled(!isChecked);
                    UpdateServiceHelper.setSwitch(isChecked ? 1 : 0);
                }
                return result;
            }
        }, GlobalExecutor.getInstance4());
    }

    /**
     * 初始化服务器升级开关
     */
    public void updateServerAbilitySwitchStatus() {
        // Returns without change when no view model was given.
        if (viewModel == null) {
            Logger.warn(TAG, "viewModel is null.");
            return;
        }
        // The stored switch value is passed straight to the view model.
        boolean enable = UpdateServiceHelper.isSwitchOnOrUnset();
        Logger.info(TAG, "updateServerAbilitySwitchStatus open: " + enable);
        viewModel.setServerAbilityEnabled(enable);
    }

    /**
     * 初始化网络增强开关
     */
    public void updateNetEnhanceSwitchStatus() {
        boolean enable = NotifySwitch.getInstance().isNetworkReliabilityTurnOn();
        Logger.info(TAG, "updateNetEnhanceSwitchStatus netTurnOn: " + enable);
        viewModel.setNetEnhanceEnabled(enable);
    }
}
