/*
 * Shows a fixed WLAN disconnect notification (type 1003) whose title, text and jump intent to
 * UIMainActivity are all built once in the constructor. Any incoming intent, even null, simply
 * shows it. Operating on it or ignoring it cancels it.
 */
package com.huawei.hiskytone.notify.ctrl;

import android.os.Bundle;

import com.huawei.hicloud.base.secure.SuperSafeIntent;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.service.notify.BaseNotifyCtrl;
import com.huawei.hiskytone.base.service.notify.NotifyInfo;
import com.huawei.hiskytone.base.service.notify.constants.NotifyType;
import com.huawei.hiskytone.base.service.notify.utils.NotifyIntentUtils;
import com.huawei.hiskytone.ui.UIMainActivity;

/**
 * Wlan网络断开提示.
 */
public class WlanDisconnectNotifyCtrl extends BaseNotifyCtrl {

    private static final String TAG = "WlanDisconnectNotifyCtrl";

    public WlanDisconnectNotifyCtrl() {
        super(new NotifyInfo.Builder().setNotifyType(1003)
                .setTitle(R.string.notify_wlandisconnect_contenttitle)
                .setContent(R.string.notify_wlandisconnect_contenttext)
                .setContentIntent(NotifyIntentUtils.buildJumpPendingIntent(1003, UIMainActivity.class,
                        buildExtras()))
                .build(), NotifyType.WLAN);
    }

    /**
     * Marks the opened UIMainActivity as launched from this disconnect notification.
     */
    private static Bundle buildExtras() {
        Bundle extras = new Bundle();
        extras.putString("from", "wlan_disconnect_notify");
        return extras;
    }

    /**
     * The intent's contents are ignored, because everything shown was fixed at construction.
     */
    @Override
    public void handleNotifyIntent(SuperSafeIntent intent) {
        // 显示通知栏
        sendNotifyInfo2(true);
    }

    @Override
    public void onOperateReceive(int type) {
        // 操作通知后，取消通知栏通知信息
        cancelNotifyInfo2();
    }

    @Override
    public void onIgnoreReceive(int failedCode) {
        // 忽略通知后，取消通知栏通知信息
        cancelNotifyInfo2();
    }

    @Override
    public String getTag() {
        return TAG;
    }

}
