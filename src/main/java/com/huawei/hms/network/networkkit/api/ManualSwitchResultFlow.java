/*
 * Listener that reacts to the result of a manual VSim network switch, which arrives as event 144
 * through EventDispatcher. register subscribes this object to event 144. onEvent reads the
 * retValue int from the bundle and clears the VsimConfig initialized flag. Only while the app is
 * in the foreground does it then show a success or failure toast.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.china.control.R;
import com.huawei.hiskytone.model.vsim.VsimConfig;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * Vsim手动网络切换结果
 */
public class ManualSwitchResultFlow extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String TAG = "ManualSwitchResultFlow";

    /**
     * Codes read from retValue: 0 succeeded, -1 failed and 1 cancelled; failed and cancelled share
     * the failure toast, and any other value shows nothing.
     */
    private static final int SWITCH_SUCCESS = 0;

    private static final int SWITCH_FAILED = -1;

    private static final int SWITCH_CANCELLED = 1;

    @Override
    public void register(EventDispatcher dispatcher) {
        Logger2.info(TAG, "register.");
        dispatcher.registerHandler(144, this);
    }

    @Override
    public void onEvent(int event, Bundle args) {
        // 手动切网完成
        Logger2.info(TAG, "handleEvent event " + event);
        if (event == 144) {
            int result = args.getInt("retValue");
            // The reset happens before the result is examined, so it applies to every result code,
            // including unknown ones.
            VsimConfig.setInitialized(false);
            Logger2.info(TAG, "handleEvent result " + result);
            switch (result) {
                case SWITCH_SUCCESS:
                    if (SysUtils.isAppForeground()) {
                        ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.net_manual_switch_succeed));
                    }
                    break;
                case SWITCH_FAILED:
                case SWITCH_CANCELLED:
                    if (SysUtils.isAppForeground()) {
                        ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.net_manual_switch_failed));
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
