/*
 * Acts as a trampoline from the system settings into the app. onCreate starts SplashActivity with
 * a settings launcher action, recommend_type 1 and a settings suggestion category, then finishes
 * at once, so this activity never shows a screen of its own.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.os.Bundle;

import com.huawei.skytone.account.welcome.SplashActivity;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.framework.ui.BaseActivity;

/**
 * this class provides function that jump to hi skytone from the system settings
 *
 */
public class SettingJumpActivity extends BaseActivity {

    private static final String TAG = "NotifyJumpActivity";

    /**
     * The application context supplies both the target class and the package, which makes the
     * intent explicit to this app. If the context is null, nothing is started, but onCreate still
     * finishes the activity.
     */
    private void handleIntent() {
        final Context context = ApplicationContextHolder.getContext();
        if (context == null) {
            Logger.warn(TAG, "handleIntent context is null");
            return;
        }
        SafeIntent intent = new SafeIntent();
        intent.setAction("com.huawei.vsim.action.SETTING_LAUNCHER_VSIM_ACTION");
        intent.setClass(context, SplashActivity.class);
        intent.setPackage(context.getPackageName());
        intent.putExtra("recommend_type", 1);
        intent.addCategory("com.android.settings.suggested.category.DEFAULT");
        // The launch goes through this activity rather than the application context, so no
        // new-task flag is needed.
        startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "jump to hiskytone from setting.");
        handleIntent();
        // The activity finishes right after the launch request whether or not a launch was made,
        // so it never stays on the back stack.
        finish();
    }
}
