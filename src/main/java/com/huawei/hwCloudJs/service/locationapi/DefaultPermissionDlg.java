/*
 * Builds a dialog asking whether a web page at a given URL may use location. Title, message and
 * button labels come from string resources, and the URL is formatted into the message. The created
 * dialog is kept in a field so that either button handler can dismiss it, clear the field and then
 * notify the DialogResult callback.
 */
package com.huawei.hwCloudJs.service.locationapi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.huawei.hwCloudJs.api.ILocDialog;
import com.huawei.hwCloudJs.resource.ResourceUtil;

/**
 * DefaultPermissionDlg
 *
 */
public class DefaultPermissionDlg implements ILocDialog {
    /**
     * DefaultPermissionDlg TAG
     *
     */
    private final String tag = "DefaultPermissionDlg";
    /**
     * define dialog
     *
     */
    private Dialog dialog;

    /**
     * Constructor
     *
     */
    public DefaultPermissionDlg() {
    }

    @Override
    public Dialog genDialog(Context context, String url, final DialogResult result) {
        // genDialog only builds the dialog; it does not show it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(ResourceUtil.getStringId(context, "jssdk_permission_location_title"));

        String origin = context.getResources().getString(
        		ResourceUtil.getStringId(context, "jssdk_permission_location_msg"));

        // The url appears only if the resource message holds a format specifier such as %s. A
        // specifier with no matching argument would make String.format throw
        // MissingFormatArgumentException.
        String format = String.format(origin, url);
        builder.setMessage(format);

        builder.setPositiveButton(ResourceUtil.getStringId(context, "jssdk_permission_allow"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d(tag, "AllowUseLocatioListener onClick");
                // The click parameter named dialog shadows the field, so the field is reached
                // through DefaultPermissionDlg.this. The null check and clear keep a second click
                // from dismissing the same dialog twice.
                if (DefaultPermissionDlg.this.dialog != null) {
                    DefaultPermissionDlg.this.dialog.dismiss();
                    DefaultPermissionDlg.this.dialog = null;
                }
                // The callback runs after the dismissal and runs even when the field was already
                // null.
                result.onPos();
            }

        });
        builder.setNegativeButton(ResourceUtil.getStringId(context, "jssdk_permission_forbidden"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d(tag, "NOTAllowUseLocatioListener onClick");
                if (DefaultPermissionDlg.this.dialog != null) {
                    DefaultPermissionDlg.this.dialog.dismiss();
                    DefaultPermissionDlg.this.dialog = null;
                }
                // Mirrors the allow handler but reports refusal through onNeg.
                result.onNeg();
            }
        });
        // Stored before returning so the listeners can find it. A later genDialog call overwrites
        // the field, so the handlers then dismiss only the newest dialog.
        dialog = builder.create();

        return dialog;
    }

}
