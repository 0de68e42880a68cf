/*
 * Builds the location-permission dialog for the ILocDialog hook. Permitting records the client
 * name in VSimProperties and then calls onPos, while refusing only calls onNeg.
 */
package com.huawei.hiskytone.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hwcloudjs.api.ILocDialog;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 预授权获取GPS定位结果函数
 *
 */
public class CustomPermissionDialog implements ILocDialog {
    private static final String TAG = "CustomPermissionDlg";

    /**
     * Returns null when result is null, so no dialog is built without somewhere to report the
     * choice. The message string is formatted with clientName using Locale.ENGLISH.
     */
    @Override
    public Dialog genDialog(Context context, final String clientName, final DialogResult result) {
        Logger2.debug(TAG, "genDialog");
        if (result == null) {
            Logger2.warn(TAG, "result is null, return");
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String msg = ResourceUtils.getString(R.string.jssdk_permission_location_msg);
        builder.setMessage(String.format(Locale.ENGLISH, msg, clientName));
        builder.setPositiveButton(R.string.common_permit,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger2.debug(TAG, "permit onClick");
                        // The name is stored before onPos, so the stored list already holds it
                        // when the positive callback runs.
                        saveClientName(clientName);
                        result.onPos();
                    }
                });
        builder.setNegativeButton(R.string.common_refuse,
                createRefuseListener(result));
        return builder.create();
    }

    /**
     * The refuse button only reports onNeg and never touches the stored list.
     */
    @NonNull
    private static DialogInterface.OnClickListener createRefuseListener(final DialogResult result) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger2.debug(TAG, "refuse onClick");
                result.onNeg();
            }
        };
    }

    /**
     * Merges clientName into the JSON array string kept by VSimProperties. A stored ["a"] with "b"
     * becomes ["a","b"], while "a" writes ["a"] back unchanged. Stored entries, duplicates
     * included, are kept in their order, and an empty stored value starts a new list.
     */
    private void saveClientName(String clientName) {
        ArrayList<String> names = new ArrayList<>();
        boolean hasSaved = false;
        String preList = VSimProperties.getInstance().getCpGpsPermissionList();
        try {
            if (!StringUtils3.isEmpty(preList)) {
                JSONArray arrays = new JSONArray(preList);
                int len = arrays.length();
                for (int i = 0; i < len; i++) {
                    String tmp = arrays.getString(i);
                    if (tmp.equals(clientName)) {
                        hasSaved = true;
                    }
                    names.add(tmp);
                }
            }
            if (!hasSaved) {
                names.add(clientName);
            }
            JSONArray newArrays = new JSONArray();
            Logger2.info(TAG, "saveClientName list size: " + names.size());
            for (String s : names) {
                newArrays.put(s);
            }
            VSimProperties.getInstance().setCpGpsPermissionList(newArrays.toString());
        } catch (JSONException e) {
            Logger2.error(TAG, "saveClientName err.");
        }
    }
}
