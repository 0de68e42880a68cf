/*
 * Singleton that shows a two-button tip dialog for a Wi-Fi connection problem, either a
 * network-check tip or an authorization tip, each naming the SSID. Both show methods build the
 * dialog on the current top activity, store it in the shared dialog field and attach a positive
 * action from createDlgAction that opens WlanErrConnectTipActivity from the caller's activity.
 */
package com.huawei.hiskytone.logic.wlan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.WlanErrConnectTipActivity;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;

public final class WlanErrorConnectTipMgr {
    private static final WlanErrorConnectTipMgr instance = new WlanErrorConnectTipMgr();
    /**
     * Holds the most recently built dialog, shared by both show methods and replaced on every
     * call.
     */
    private SimpleDialog dialog = null;

    private WlanErrorConnectTipMgr() {

    }

    public static WlanErrorConnectTipMgr getInstance() {
        return instance;
    }

    @SuppressLint("ResourceAsColor")
    public void showCheckNetTip(final Activity activity, String ssid) {
        Logger.i("WlanErrorConnectTipMgr", "showCheckNetTip ssid:" + ssid);

        // The dialog is attached to BaseActivity.getTopActivity(), not the activity argument,
        // which is used only when the positive button is pressed.
        dialog = new SimpleDialog(BaseActivity.getTopActivity())
                .setTitle(ResUtils.getString(R.string.wifiauto_checknet_dlgtitle))
                .setMessage(ResUtils.getString(R.string.wifiauto_checknet_dlgmsg, ssid))
                .setPositive(ResUtils.getString(R.string.wifiauto_dlg_postive))
                .setNegative(ResUtils.getString(R.string.wifiauto_dlg_negative))
                .setButtonColor(ResUtils.getColor(R.color.wlanerrortip_dlg_btncolor));
        dismissDialog();
        dialog.setPositiveAction(createDlgAction(activity));
        dialog.show();

    }

    @SuppressLint("ResourceAsColor")
    public void showAuthorTip(Activity activity, String ssid) {
        Logger.i("WlanErrorConnectTipMgr", "showAuthorTip ssid:" + ssid);

        dialog = new SimpleDialog(BaseActivity.getTopActivity())
                .setTitle(ResUtils.getString(R.string.wifiauto_author_dlgtitle))
                .setMessage(ResUtils.getString(R.string.wifiauto_author_dlgmsg_new, ssid))
                .setPositive(ResUtils.getString(R.string.wifiauto_dlg_postive))
                .setNegative(ResUtils.getString(R.string.wifiauto_dlg_negative))
                .setButtonColor(ResUtils.getColor(R.color.wlanerrortip_dlg_btncolor));
        dismissDialog();
        dialog.setPositiveAction(createDlgAction(activity));
        dialog.show();

    }


    @NonNull
    BaseDialog.OnAction createDlgAction(final Activity activity) {
        return new BaseDialog.OnAction() {
            @Override
            public boolean onAction() {
                if (BaseActivity.isActivityValid(activity)) {
                    activity.startActivity(new Intent(activity, WlanErrConnectTipActivity.class));
                } else {
                    Logger.e("WlanErrorConnectTipMgr", (Object) "showDlg failed,Activity invalid.");
                }
                return super.onAction();
            }
        };
    }

    private void dismissDialog() {
        // Null only before the first show call.
        if (null != dialog) {
            dialog.dismiss();
        }
    }
}
