/*
 * Reacts to the manual SIM switch result event by clearing the SIM-enabled flag and, when the app
 * is in the foreground, showing a success or failure toast. onAttached registers this handler for
 * event 144, and onEvent2 ignores every other event before reading the "retValue" integer from the
 * bundle.
 */
package com.huawei.hiskytone.logic;

import android.os.Bundle;

import com.huawei.android.vsim.model.SimCardEnableInfo;
import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * 处理手动切卡结果事件，提示切卡成功或失败。
 *
 */
public class ManualSwitchResultFlow extends Flow implements Dispatcher.Handler {

    @Override
    public void onEvent2(int event, Bundle bundle) {
        Logger.d("ManualSwitchResultFlow", "handleEvent event " + event);
        if (event != 144) {
            return;
        }
        int retValue = bundle.getInt("retValue");
        // Cleared for every result code, including unknown ones, before any toast is chosen.
        SimCardEnableInfo.setSimEnabled(false);
        Logger.d("ManualSwitchResultFlow", "handleEvent result " + retValue);
        // Codes -1 and 1 mean failure and 0 means success; any other code shows nothing.
        switch (retValue) {
            case -1:
            case 1:
                if (SysUtils.isAppForeground()) {
                    ToastUtils.showShortToast(ResUtils.getString5(R.string.net_manual_switch_failed));
                }
                break;

            case 0:
                if (SysUtils.isAppForeground()) {
                    ToastUtils.showShortToast(ResUtils.getString5(R.string.net_manual_switch_succeed));
                }
                break;

            default:

                break;
        }
    }

    @Override
    public void onAttached(Dispatcher dispatcher) {
        Logger.d("ManualSwitchResultFlow", "register.");
        dispatcher.registerHandler(144, this);
    }
}
