/*
 * Supplies the back-navigation click callback for bound layouts and forwards it to the activity it
 * was created with.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

/**
 * DataBinding 基本的点击事件回调处理类
 *
 * @see BaseActivity
 */
public class BaseEventHandler {

    private final BaseActivity activity;

    public BaseEventHandler(BaseActivity activity) {
        this.activity = activity;
    }


    public void onNavigationBackClicked(View v) {
        Logger.info("BaseEventHandler", "onNavigationBackClicked");
        // When BaseActivity.isValid rejects the activity, the click is logged as an error and
        // ignored.
        if (!BaseActivity.isValid(activity)) {
            Logger.error("BaseEventHandler", "activity is null");
            return;
        }
        activity.onBackPressed();
    }
}
