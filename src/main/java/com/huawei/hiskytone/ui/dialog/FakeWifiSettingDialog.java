/*
 * Keeps one process-wide instance that shows a prompt about the Wi-Fi state and, on confirm, opens
 * the system wireless or Wi-Fi settings. The last dialog is kept in a field, so a request made
 * while it is showing is ignored. The settings intent is chosen by Android version, and a missing
 * settings activity is only logged.
 */
package com.huawei.hiskytone.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;

/**
 * 伪Wifi提示弹窗
 *
 */
public class FakeWifiSettingDialog {
    /**
     * Created eagerly, and the constructor is private, so getInstance always returns this object.
     */
    private static FakeWifiSettingDialog instance = new FakeWifiSettingDialog();
    /**
     * The last dialog built. It is replaced on each show and is read only to suppress duplicate
     * prompts.
     */
    private SimpleDialog dialog;

    /**
     * 单例
     * @return 单例对象
     */
    public static FakeWifiSettingDialog getInstance() {
        return instance;
    }


    private FakeWifiSettingDialog() {

    }

    /**
     * 显示伪Wifi弹窗
     * @param activity 当前界面
     */
    public void showFakeWifiSettingDialog(final BaseActivity activity) {
        Logger.debug("FakeWifiSettingDialog", "showFakeWifiSettingDialog");
        // 检查界面activity是否有效
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.error("FakeWifiSettingDialog", "showFakeWifiSettingDialog activity is not valid");
            return;
        }
        // 当前弹窗如果已经显示则忽略此次请求
        if (dialog != null && dialog.isShowing2()) {
            Logger.error("FakeWifiSettingDialog", "fake wifi dialog is show!");
            return;
        }
        // 初始化弹窗设置
        dialog = new SimpleDialog().allowCancel(true).allowCanceledOnTouchOutside(false)
                .setMessage2(activity.getString(R.string.fake_wifi_status_message))
                .setPositiveText(activity.getString(R.string.fake_wifi_setting_confirm))
                .setNegativeText(activity.getString(R.string.fake_wifi_setting_cancel));
        // 确定按钮跳转至WLAN页面
        dialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                // The activity serves as the Context, and isNewTask is true, so the settings
                // screen opens as a separate document.
                openWifiSettings(activity, true);
                return super.shouldDismiss();
            }
        });

        // 取消按钮无额外操作
        dialog.setNegativeAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                return super.shouldDismiss();
            }
        });

        // 返回键无额外操作
        dialog.setKeyAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                return super.shouldDismiss();
            }
        });

        // 显示弹窗
        dialog.show2(activity);
    }

    private void openWifiSettings(final Context context, final boolean isNewTask) {
        Logger.debug("FakeWifiSettingDialog", "setSystemNetDialog");
        if (context == null) {
            Logger.error("FakeWifiSettingDialog", "setSystemNetDialog context is null");
            return;
        }
        Intent connectionIntent = new Intent();
        // setFlags replaces any existing flags rather than adding to them.
        if (isNewTask) {
            connectionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }
        // Android O and later use the generic wireless settings action plus a boolean extra. API
        // 11 to 25 use the Wi-Fi settings action restricted to the settings package. Older
        // versions use an explicit component with the VIEW action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            connectionIntent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
            connectionIntent.putExtra("use_emui_ui", true);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            connectionIntent.setAction(Settings.ACTION_WIFI_SETTINGS);
            connectionIntent.setPackage("com.android.settings");
        } else {
            ComponentName comp =
                    new ComponentName("com.android.settings", "android.settings.WIFI_SETTINGS");
            connectionIntent.setComponent(comp);
            connectionIntent.setAction("android.intent.action.VIEW");
        }
        try {
            // If no activity handles the intent, the error is logged and the dialog still
            // dismisses, because the exception does not leave this method.
            context.startActivity(connectionIntent);
        } catch (ActivityNotFoundException e) {
            Logger.error("FakeWifiSettingDialog", "startActivity: setSystemNetDialog failed");
        }
    }
}
