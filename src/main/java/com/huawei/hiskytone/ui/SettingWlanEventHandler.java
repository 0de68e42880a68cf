/*
 * Drives the WLAN settings page through a SettingWlanPresenter built on the page's view model. The
 * constructor registers a receiver for two WLAN icon broadcasts and a lifecycle listener on the
 * activity. Both broadcasts and every resume refresh the connection description, and resume also
 * updates the hot map. On destroy, the listener dismisses the map location dialog and unregisters
 * the receiver. The click handlers open the hotspot map or the WLAN data screen.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.ui.dialog.MapGetLocDialog;
import com.huawei.hiskytone.viewmodel.SettingWlanPresenter;
import com.huawei.hiskytone.viewmodel.SettingWlanViewModel;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 *
 * WLAN设置界面响应类
 */
public class SettingWlanEventHandler extends BaseEventHandler {
    private static final String TAG = "SettingWlanEventHandler";

    /**
     * The enter and exit actions lead to the same refresh; they are told apart only in the log.
     */
    private static final String HW_WIFI_ICON_ENTER_ACTION = "com.huawei.vsim.action.HW_WIFI_ICON_ENTER_ACTION";

    private static final String HW_WIFI_ICON_EXIT_ACTION = "com.huawei.vsim.action.HW_WIFI_ICON_EXIT_ACTION";

    private final BaseActivity activity;
    private SettingWlanPresenter presenter;

    /**
     * Drops the task, logging an error, if the activity is no longer valid, so nothing is posted
     * to a finished activity.
     */
    protected void runOnUiThreadSafely(Runnable task) {
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.error(TAG, "runOnUiThread, activity invalid.");
            return;
        }
        activity.runOnUiThread(task);
    }

    /**
     * 构造方法
     *
     * @param activity 当前Activity
     * @param vModel   对应的View Model
     */
    public SettingWlanEventHandler(BaseActivity activity, SettingWlanViewModel vModel) {
        super(activity);
        this.activity = activity;
        presenter = new SettingWlanPresenter(vModel);

        // Holds the presenter and is kept in the lifecycle listener below, so it stays reachable
        // until onDestroy unregisters it.
        SuperSafeBroadcastReceiver receiver = new SuperSafeBroadcastReceiver() {
            @Override
            public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
                Logger.warn(TAG, "handleBroadCastReceive action:" + action);
                if (HW_WIFI_ICON_ENTER_ACTION.equals(action)) {
                    Logger.warn(TAG, "receiver CONNECT_ACTION");
                    presenter.refreshWlanConnectDesc();
                } else if (HW_WIFI_ICON_EXIT_ACTION.equals(action)) {
                    Logger.warn(TAG, "receiver DISCONNECT_ACTION");
                    presenter.refreshWlanConnectDesc();
                }
            }
        };
        BroadcastUtils.registerReceiver(receiver, HW_WIFI_ICON_ENTER_ACTION, HW_WIFI_ICON_EXIT_ACTION);
        activity.addActivityStatusListener(new BaseActivity.OnActivityStatusListener() {
            @Override
            public void onResume() {
                Logger.warn(TAG, "onResume");
                // The hot map is updated before the description is refreshed.
                presenter.updateHotMap();
                presenter.refreshWlanConnectDesc();           // 刷新Wlan描述
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                // The shared map location dialog is dismissed so that it does not outlive this
                // page.
                MapGetLocDialog.getInstance().dismiss();
                BroadcastUtils.unregisterReceiver(receiver);
            }
        });
    }

    /**
     * 跳转到热点地图界面
     *
     * @param view view
     */
    public void onHotSpotMapClicked(View view) {
        Logger.debug(TAG, "onHotSpotMapClicked");
        MapLoadHelper.getInstance().onMapClicked(activity);
    }

    /**
     * 跳转到无忧WLAN数据界面
     *
     * @param view view
     */
    public void onJumpWlanDataClicked(View view) {
        // The finally block re-enables the view even if starting the activity throws.
        try {
            updateViewEnabled(view, false);
            jumpToActivity(WlanDataActivity.class);
        } finally {
            updateViewEnabled(view, true);
        }
    }

    private void updateViewEnabled(View view, boolean enable) {
        runOnUiThreadSafely(createEnableViewRunnable(view, enable));
    }

    /**
     * Static, so the runnable holds only the view and the flag, not this handler.
     */
    private static Runnable createEnableViewRunnable(final View view, final boolean enable) {
        return new Runnable() {
            @Override
            public void run() {
                ViewUtils.setEnabled(view, enable);
            }
        };
    }

    /**
     * A null class only logs and returns. Otherwise it starts the target with an explicit intent
     * from the stored activity.
     */
    private void jumpToActivity(Class<? extends Activity> cls) {
        Logger.debug(TAG, "jumpOtherActivity");
        if (cls == null) {
            return;
        }
        Logger.debug(TAG, "jumpOtherActivity name: " + cls.getName());
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        activity.startActivity(intent);
    }


}
