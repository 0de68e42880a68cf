/*
 * Handles clicks on the global settings page. Each click opens another screen from the stored
 * activity: the scope of services page, the global free internet page or the value-added services
 * page.
 */
package com.huawei.hiskytone.ui;

import android.view.View;

import com.huawei.hiskytone.contants.ScopeType;
import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

/**
 * 设置事件相关的处理类
 */
public class SettingGlobalEventHandler extends BaseEventHandler {
    private static final String TAG = "SettingGlobalEventHandler";

    private final BaseActivity activity;

    public SettingGlobalEventHandler(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // An invalid activity is only logged; it is still stored, and the click handlers still use
        // it.
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.info(TAG, (Object) "activity is invalid");
        }
    }

    public void onScopeOfServicesClicked(View view) {
        // Opens the service scope page with two empty strings and the SERVICESCOPE scope type.
        ScopeOfServicesActivity.start(activity, "", "", ScopeType.SERVICESCOPE);
    }

    public void onGlobalFreeInternetClicked(View view) {
        BaseActivity.launchActivity(activity, GlobalFreeInternetActivity.class);
    }

    public void onValueAddServicesClicked(View view) {
        BaseActivity.launchActivity(activity, ValueAddServicesActivity.class);
    }
}
