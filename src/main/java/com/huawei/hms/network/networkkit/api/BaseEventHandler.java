/*
 * Handles the title bar's back action for the BaseActivity it was built with, passing it to that
 * activity's onBackPressed.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;

/**
 * 基类事件响应器
 *
 */
public class BaseEventHandler {

    private static final String TAG = "BaseEventHandler";

    /**
     * 基类事件响应器所属界面.
     */
    private final BaseActivity activity;

    /**
     * 构造函数
     *
     * @param activity 基类事件响应器所属界面
     */
    public BaseEventHandler(final BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 标题栏返回点击动作
     *
     * @param view 视图
     */
    public void onNavigationBackClicked(final View view) {
        Logger2.info(TAG, "onNavigationBackClicked");
        // When ActivityUtils2 reports the activity as not alive, the click is only logged. A late
        // click therefore never calls onBackPressed on a screen that is gone.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.error(TAG, "activity is null");
            return;
        }
        activity.onBackPressed();
    }
}
