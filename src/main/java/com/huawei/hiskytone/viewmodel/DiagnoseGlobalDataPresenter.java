package com.huawei.hiskytone.viewmodel;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.constants.SwitchStatus;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * The Presenter for Diagnose GlobalData Fragment.
 */
public class DiagnoseGlobalDataPresenter {
    private static final String TAG = "DiagnoseGlobalDataPresenter";
    private final DiagnoseGlobalDataViewModel viewModel;

    public DiagnoseGlobalDataPresenter(DiagnoseGlobalDataViewModel vm) {
        viewModel = vm;
    }

    /**
     * start openVSim proc
     *
     * @return start status Promise<Integer>
     */
    public Promise<Integer> openVSim() {
        // Initialises VSim before the singleton is fetched, so getInstance() is only reached after
        // init.
        VSim.init();
        // The argument 155000L is passed through to initWithTimeout() unchanged; the returned
        // promise is handed to the caller as is.
        Promise<Integer> ret = VSim.getInstance().initWithTimeout(155000L);
        return ret;
    }

    /**
     * Sets the color of the status text on the UI based on VSimStatus.
     */
    public void updateSwitchTextColor() {
        ViewStatus status = VSimController.getInstance().getViewStatus();

        // Only the switch status decides the outcome; the rest of the view status is logged but
        // not used.
        SwitchStatus switchStatus = status.getSwitchStatus();
        Logger.debug(TAG, "setSwitchTextColor VSimStatus:" + status + " switchStatus:" + switchStatus);

        // Both disabled states, whether the switch is off or on, turn the switch off; every other
        // status turns it on.
        if (switchStatus == SwitchStatus.OFF_DISABLE || switchStatus == SwitchStatus.ON_DISABLE) {
            Logger.info(TAG, "setSwitchTextColor disable");
            viewModel.setSwitchOn(false);
        } else {
            viewModel.setSwitchOn(true);
            Logger.info(TAG, "setSwitchTextColor enable");
        }
    }
}
