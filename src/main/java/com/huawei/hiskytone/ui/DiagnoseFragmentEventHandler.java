/*
 * Opens the global data diagnosis screen when its control button is clicked. The handler keeps the
 * activity it was built with and starts the screen only when that activity passes
 * BaseActivity.isActivityValid.
 */
package com.huawei.hiskytone.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

/**
 * 诊断页面event处理类
 */
public class DiagnoseFragmentEventHandler<T extends Fragment> {
    /**
     * activity
     */
    private final BaseActivity activity;

    /**
     * 构造函数
     *
     * @param activity activity
     */
    DiagnoseFragmentEventHandler(@NonNull BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 全球数据视图“控制”按钮单击处理
     *
     * @param view 事件源 视图“控制”按钮视图
     */
    public void onGlobalDataClicked(View view) {
        Logger.i("DiagnoseFragmentEventHandler", "globalData_View");
        // If the held activity is rejected here, the click is only logged and nothing is launched.
        if (BaseActivity.isActivityValid(activity)) {
            BaseActivity.launchActivity(activity, DiagnoseGlobalDataActivity.class);
        }
    }
}
