/*
 * Fills an ErrorViewModel with the title and message for a device ID error or a phone permission
 * error, and makes the back key log the user out. Everything happens in the constructor. If the
 * activity is not valid, the constructor stops after the super call, leaving the view model
 * untouched and no back listener installed.
 */
package com.huawei.hiskytone.ui;

import com.huawei.android.vsim.log.LogX;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.logout.LogoutTool;
import com.huawei.hiskytone.controller.impl.logout.LogoutType;
import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.databinding.ErrorViewModel;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ResUtils;

public class NoDeviceIdEventHandler extends BaseEventHandler {

    public NoDeviceIdEventHandler(BaseActivity activity, ErrorViewModel viewModel, boolean isDeviceIdError) {
        super(activity);
        if (!BaseActivity.isActivityValid(activity)) {
            LogX.warn("NoDeviceIdEventHandler", "activity is null");
            return;
        }
        activity.setOnActivityStatusListener(new BaseActivity.OnActivityStatusListener() {
            @Override
            public void onBackPressed() {
                LogX.info("NoDeviceIdEventHandler", "onBackPressed");
                // The base listener's back handling runs first, then LogoutTool.logout is called
                // with LOGOUT_IMEDIATELY and a null second argument.
                super.onBackPressed();
                LogoutTool.logout(LogoutType.LOGOUT_IMEDIATELY, null);
            }
        });
        if (isDeviceIdError) {
            viewModel.setTitle(ResUtils.getString(R.string.skytone_no_device_id));
            // Only the device ID case varies by region: when VSimContext reports China the message
            // is formatted with a fixed argument. Otherwise it uses the generic exit message,
            // which is also the message for the permission case.
            if (VSimContext.getInstance().isChina()) {
                viewModel.setMessage(ResUtils.getFormattedString(R.string.please_contact_service_2, "555-0100"));
            } else {
                viewModel.setMessage(ResUtils.getString(R.string.skytone_exit_exception_new));
            }
        } else {
            viewModel.setTitle(ResUtils.getString(R.string.skytone_no_phone_permission));
            viewModel.setMessage(ResUtils.getString(R.string.skytone_exit_exception_new));
        }
    }
}
