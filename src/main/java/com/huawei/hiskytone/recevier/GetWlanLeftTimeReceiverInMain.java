/*
 * Handles two broadcasts about the cloud Wi-Fi account. An account-info update with the isFirst
 * extra set records first-time info in WlanSpManager and sends dispatcher event 16, then may show
 * a left-time notification. An account update only sends event 16. The notification appears only
 * when the broadcast flags it as a marketing present, ApInterface is available, the
 * com.huawei.skytone package is installed and enabled, and a top activity exists that is not
 * WlanDataActivity.
 */
package com.huawei.hiskytone.recevier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hiskytone.base.service.notify.SendNotifyCtrlMsgMgr;
import com.huawei.hiskytone.ui.WlanDataActivity;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.PackageUtils;

/**
 * 接收云WIFI账户信息,判断是否弹出--营销性质快拉显示
 */
public class GetWlanLeftTimeReceiverInMain extends SuperSafeBroadcastReceiver {

    private static final String TAG = "GetWlanLeftTimeReceiverInMain";

    @Override
    public void handleBroadCastReceive(final Context context, final @NonNull Intent intent, final @NonNull String action) {
        if ("trafficAccountInfoUpted".equals(action)) {
            boolean isFirst = intent.getBooleanExtra("isFirst", false);
            Logger.i(TAG, "Traffic account info upt Receiver is first:" + isFirst);
            if (isFirst) {
                WlanSpManager.getInstance().setFirstTrafficAccountInfo(true);
                Dispatcher.getInstance().send(16, (Bundle) null);
            }
            // Runs for every account-info update, first or not. When the extras are absent, value
            // reads as 0 and marketPresent as false, so a broadcast without marketPresent never
            // notifies.
            showPresentTimeNotify(context, intent.getIntExtra("value", 0), intent.getBooleanExtra("marketPresent", false));
        } else if ("broadcast_HWAccountUpdate".equals(action)) {
            Logger.i(TAG, "hw account update Receiver ");
            Dispatcher.getInstance().send(16, (Bundle) null);
        }
    }

    /**
     * 快拉显示剩余在线时长
     * @param context
     * @param leftTime 剩余在线时长
     */
    private void showPresentTimeNotify(Context context, int leftTime, boolean isMarketPresent) {
        // 非营销性质时不弹出提醒
        if (!isMarketPresent) {
            Logger.i(TAG, "do not market present");
            return;
        }
        // The checks run in order (market flag, package, top activity), and the first one that
        // fails ends the method after a log line.
        if (!isSkytoneInstalled(context)) {
            Logger.i(TAG, "skytone is not exist");
            return;
        }
        final BaseActivity topActivity = BaseActivity.getTopActivity();

        // Skipped when no top activity is known or when WlanDataActivity is in front; both cases
        // only log.
        if (topActivity != null && !(topActivity instanceof WlanDataActivity)) {
            SendNotifyCtrlMsgMgr.showLeftTimeNotify(leftTime);
        } else {
            Logger.i(TAG, "showPresentTimeNotify failed");
        }
    }

    private boolean isSkytoneInstalled(Context context) {
        // All three conditions must hold. Because of short-circuiting, the package lookups run
        // only when ApInterface reports it is available.
        return (ApInterface.getInstance().isAvailable()
                && PackageUtils.isPackageInstalled(context, "com.huawei.skytone")
                && PackageUtils.isPackageEnabled(context, "com.huawei.skytone"));
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
