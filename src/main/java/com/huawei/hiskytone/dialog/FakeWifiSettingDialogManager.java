/*
 * Keeps at most one fake-Wi-Fi prompt on screen and, on confirmation, opens the system network
 * settings. The singleton remembers the last dialog it built, and showFakeWifiDialog returns early
 * while that dialog is still showing. The positive action calls openSystemWifiSettings with the
 * same activity and the new-document flag; the negative and back actions only dismiss.
 */
package com.huawei.hiskytone.dialog;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.huawei.hiskytone.ui.R;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;

public class FakeWifiSettingDialogManager {

    private static final String LOG_TAG = "FakeWifiSettingDialog";

    /**
     * Android API levels used to choose how the settings screen is launched.
     */
    private static final int SDK_OREO = 26;

    private static final int SDK_EMUI_THRESHOLD = 10;

    private static final FakeWifiSettingDialogManager INSTANCE = new FakeWifiSettingDialogManager();

    /**
     * The last dialog created; it is used only to avoid stacking a second dialog while this one is
     * showing.
     */
    private SimpleDialog2 dialog;

    private FakeWifiSettingDialogManager() {

    }

    /**
     * 获取单例.
     *
     * @return 单例
     */
    public static FakeWifiSettingDialogManager getInstance() {
        return INSTANCE;
    }

    /**
     * 打开系统网络设置页面.
     *
     * @param context context 当前上下文
     * @param isMultiWindow 是否以新文档方式打开
     */
    private void openSystemWifiSettings(Context context, boolean isMultiWindow) {
        Logger2.debug(LOG_TAG, "setSystemNetDialog");
        if (context == null) {
            Logger2.error(LOG_TAG, "setSystemNetDialog context is null");
            return;
        }

        SafeIntent intent = new SafeIntent();
        // setFlags replaces any existing flags, so this is the only flag on the intent.
        if (isMultiWindow) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }
        // Worked cases: API 26 or higher opens wireless settings with the extra; API 11 to 25
        // opens Wi-Fi settings in the settings package; API 10 and below uses an explicit
        // component.
        if (Build.VERSION.SDK_INT >= SDK_OREO) {
            intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
            intent.putExtra("use_emui_ui", true);
        } else if (Build.VERSION.SDK_INT > SDK_EMUI_THRESHOLD) {
            intent.setAction(Settings.ACTION_WIFI_SETTINGS);
            intent.setPackage("com.android.settings");
        } else {
            intent.setComponent(new ComponentName("com.android.settings",
                    "android.settings.WIFI_SETTINGS"));
            intent.setAction(Intent.ACTION_VIEW);
        }

        // A missing settings screen is logged and ignored, so the dialog's dismissal still
        // proceeds.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.error(LOG_TAG, "startActivity: setSystemNetDialog failed");
        }
    }

    public void showFakeWifiDialog(BaseActivity activity) {
        Logger2.debug(LOG_TAG, "showFakeWifiSettingDialog");
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.error(LOG_TAG, "showFakeWifiSettingDialog activity is not valid");
            return;
        }

        // A dialog that was dismissed or never shown is replaced by a new one; a dialog that is
        // showing blocks the call.
        if (null != dialog && dialog.isShowing()) {
            Logger2.error(LOG_TAG, "fake wifi dialog is show!");
            return;
        }

        // The back key dismisses the dialog, but outside touches do not.
        dialog = new SimpleDialog2().setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setMessage(activity.getString(R.string.fake_wifi_status_message))
                .setPositiveText(activity.getString(R.string.fake_wifi_setting_confirm))
                .setNegativeText(activity.getString(R.string.fake_wifi_setting_cancel));

        dialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // Settings are opened before the base dismiss result is returned, using the
                // captured activity as the context.
                openSystemWifiSettings(activity, true);
                return super.shouldDismiss();
            }
        });
        dialog.setNegativeAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                return super.shouldDismiss();
            }
        });

        dialog.setBackKeyAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                return super.shouldDismiss();
            }
        });

        dialog.show2(activity);
    }
}
