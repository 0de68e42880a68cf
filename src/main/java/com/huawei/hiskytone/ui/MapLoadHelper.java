/*
 * Handles a tap on the map entry by checking account state, then running the location-permission
 * and location-consent flow that ends in either opening BaiduMapActivity or showing the consent
 * dialog. When no runtime permission check is needed, it hands the tap off as a Dispatcher event
 * instead. Otherwise the permission check's callback drives transMapLogic, which opens the map or
 * shows MapGetLocDialog. The dialog's Handler callback reads the shared isBroadcastFromWifi flag
 * to choose between opening the map and sending a location broadcast.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.notify.NotifySwitch;
import com.huawei.hiskytone.base.service.permission.Module;
import com.huawei.hiskytone.base.service.permission.PermissionCheckUtils;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountMgr;
import com.huawei.hiskytone.ui.dialog.MapGetLocDialog;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

public class MapLoadHelper {

    /**
     * Created eagerly when the class loads, so every caller shares one instance and one
     * isBroadcastFromWifi flag.
     */
    private static final MapLoadHelper instance = new MapLoadHelper();

    /**
     * When true, the dialog result sends the location broadcast instead of opening the map. It is
     * reset to false right after each such broadcast, so it affects one dialog result only.
     */
    private boolean isBroadcastFromWifi = false;

    private MapLoadHelper() {
    }

    public static MapLoadHelper getInstance() {
        return instance;
    }

    /**
     * map clicked
     */
    public void onMapClicked(final FragmentActivity activity) {
        // The checks run in this order: a ready account proceeds, a missing login shows the login
        // toast, a login without init shows the init toast, and anything else is only logged.
        if (AccountMgr.getInstance().isAccountReady()) {
            if (!SysUtils.needCheckPermission()) {
                // Let the main page handle the map click
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                // On this path transMapLogic is not called, so no consent checks happen here.
                Dispatcher.getInstance().send(78, bundle);
            } else {
                // The callback runs transMapLogic only when the permission result is true; a
                // denial is logged and the tap ends there.
                new PermissionCheckUtils().check(activity, Module.BAIDU,
                        new PermissionCheckUtils.PermissionCheckLister() {
                            @Override
                            public void onCheckResult(boolean isPermissonOk) {
                                Logger.i("MapLoadHelper",
                                        "onClick btn_map " + "isPermissonOk:" + isPermissonOk);
                                if (isPermissonOk)
                                transMapLogic(activity);
                            }
                        });
            }
        } else if (!AccountMgr.getInstance().isLogin()) {
            // 账号未登录
            ToastUtils.show(ResUtils.getString(R.string.wlan_timeleft_pls_login));
        } else if (!AccountMgr.getInstance().isAccountInit()) {
            // 账号未托管
            ToastUtils.show(ResUtils.getString(R.string.wlan_initaccout_fail));
        } else {
            Logger.w("MapLoadHelper", (Object) "click map e: up and aid is null");
        }

    }

    private void transMapLogic(final FragmentActivity activity) {
        // The map opens only when both consents are true. One true or neither true both end in the
        // dialog, and the outer branch changes only the log line.
        if (WlanSpManager.getInstance().isAgreeMapLoc()
                || NotifySwitch.getInstance().isLocationAgreed()) {
            // 统一成功，直接跳转页面
            if (NotifySwitch.getInstance().isLocationAgreed()
                    && WlanSpManager.getInstance().isAgreeMapLoc()) {
                Logger.i("MapLoadHelper",
                        "transMapLogic jump MapActivity");
                Intent intent = new Intent();
                intent.setClass(activity, BaiduMapActivity.class);
                intent.setAction("intent.baidu.action");
                BaseActivity.safeStartActivity(activity, intent);
            } else {
                // 统一失败，重新弹框
                Logger.i("MapLoadHelper",
                        "transMapLogic toast msg");
                // If a dialog cannot be shown now, nothing happens and the tap is dropped without
                // feedback.
                if (SysUtils.canShowDialog()) {
                    showMapLCDialog(activity);
                }
            }
        } else {
            Logger.i("MapLoadHelper",
                    "transMapLogic agree show dialog");
            if (SysUtils.canShowDialog()) {
                showMapLCDialog(activity);
            }
        }
    }

    /**
     * showMapLCDialog
     *
     * @param activity Activity
     */
    private void showMapLCDialog(final FragmentActivity activity) {
        Logger.i("MapLoadHelper",
                "showMapLCDialog");
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one. Code 100 is handled as consent and 101 as cancel. Other codes are
        // ignored.
        MapGetLocDialog.getInstance().showAgreeLocDialog(activity, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what
                        == 100) {
                    Logger.i("MapLoadHelper",
                            "mapDialogCallBack enable ok, isBroadcastFromWifi: "
                                    + isBroadcastFromWifi);
                    // With the flag set, consent sends the broadcast and does not open the map.
                    if (isBroadcastFromWifi) {
                        sendBroadToWifi();
                        isBroadcastFromWifi = false;
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(activity, BaiduMapActivity.class);
                        intent.setAction("intent.baidu.action");
                        BaseActivity.safeStartActivity(activity, intent);
                    }
                } else if (msg.what
                        == 101) {
                    Logger.i("MapLoadHelper",
                            "mapDialogCallBack enable cancel, isBroadcastFromWifi: "
                                    + isBroadcastFromWifi);
                    // A cancel with the flag clear does nothing.
                    if (isBroadcastFromWifi) {
                        sendBroadToWifi();
                        isBroadcastFromWifi = false;
                    }
                }
            }
        });
    }

    /**
     * send broadcast to wlan with the location agreement switch value
     */
    private static void sendBroadToWifi() {
        Logger.i("MapLoadHelper",
                "sendBroadToWifi");
        Intent intent = new Intent();
        // The consent value is read when the broadcast is sent, not cached earlier.
        intent.putExtra("isAgreeGetLoc", NotifySwitch.getInstance().isLocationAgreed());
        BroadcastUtils.sendBroadcast("com.huawei.skytone.LOCATION_SEND", intent);
    }
}
