/*
 * Sets the text for the no-IMEI error screen and makes the back key exit the service. It puts the
 * message and button text from resources into the given ErrorViewModel, and adds a listener that
 * logs out immediately after the default back handling.
 */
package com.huawei.hiskytone.ui;

import com.huawei.android.vsim.log.LogX;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.controller.impl.logout.LogoutTool;
import com.huawei.hiskytone.controller.impl.logout.LogoutType;
import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.databinding.ErrorViewModel;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * NoIMEIEventHandler
 */
public class NoIMEIEventHandler extends BaseEventHandler {
    private static final String TAG = "NoIMEIEventHandler";

    public NoIMEIEventHandler(BaseActivity activity, final ErrorViewModel viewModel) {
        super(activity);
        // For an invalid activity, neither the back listener nor the texts are set.
        if (!BaseActivity.isActivityValid(activity)) {
            LogX.warn(TAG, "activity is null");
            return;
        }

        activity.addActivityStatusListener(new BaseActivity.OnActivityStatusListener() {
            @Override
            public void onBackPressed() {
                LogX.info(TAG, "onBackPressed");
                // The default back handling runs first, then the immediate logout, which is given
                // no callback.
                super.onBackPressed();
                LogoutTool.logout(LogoutType.LOGOUT_IMEDIATELY, null);
            }
        });

        // 异常提示的文字说明
        String tip = ResUtils.getString(R.string.skytone_no_imei);
        viewModel.setMessage(tip);
        // 按钮上的文字提示
        String btn = ResUtils.getString(R.string.skytone_exit_exception);
        viewModel.setButtonText(btn);
    }
}
