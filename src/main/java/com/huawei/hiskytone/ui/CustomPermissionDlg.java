/*
 * Builds the location-permission dialog for a named client and records each client the user
 * allows. genDialog formats the message with the client name and attaches the two buttons. Permit
 * first adds the name to a JSON array string held in VSimSpManager and then reports a positive
 * result. Refuse only reports a negative result.
 */
package com.huawei.hiskytone.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.sp.VSimSpManager;
import com.huawei.hiskytone.R;
import com.huawei.hwCloudJs.api.ILocDialog;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 定位权限询问框
 *
 */
public class CustomPermissionDlg implements ILocDialog {
    private static final String TAG = "CustomPermissionDlg";

    /**
     * A null callback gives no dialog, because both buttons depend on it to report the user's
     * choice. The message is formatted with a fixed English locale, and the client name is put
     * into the resource string's placeholder.
     */
    @Override
    public Dialog genDialog(Context context, final String clientName, final DialogResult result) {
        Logger.debug(TAG, "genDialog");
        if (result == null) {
            Logger.warn(TAG, "result is null, return");
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String bodyingInfo = ResUtils.getString(R.string.jssdk_permission_location_msg);
        String dlgInfo = String.format(Locale.ENGLISH, bodyingInfo, clientName);
        builder.setMessage(dlgInfo);

        //添加允许按钮，点击后保存授权的客户端名称
        builder.setPositiveButton(R.string.common_permit,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        Logger.debug(TAG, "permit onClick");
                        // The name is saved before onPos is called. Because saveClientName catches
                        // its own JSON errors, onPos still runs when saving fails.
                        saveClientName(clientName);
                        result.onPos();
                    }
                });

        //添加拒绝按钮
        builder.setNegativeButton(R.string.common_refuse, createRefuseListener(result));

        //创建对话框
        return builder.create();
    }

    @NonNull
    private static DialogInterface.OnClickListener createRefuseListener(final DialogResult result) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                Logger.debug(TAG, "refuse onClick");
                result.onNeg();
            }
        };
    }

    /**
     * Reads the stored JSON array, copies every entry, appends the client name only if it is not
     * already there, and writes the whole array back. For example, with ["a"] stored, saving "b"
     * writes ["a","b"], and saving "a" writes ["a"] again. Entries that were already repeated in
     * storage are kept as they are.
     */
    private void saveClientName(String clientName) {
        ArrayList<String> currentClientNameList = new ArrayList<>();
        String clientNameList = VSimSpManager.getInstance().getCpGpsPermissionList();
        boolean isNameRepeat = false;
        try {
            if (!StringUtils.isEmpty7(clientNameList)) {
                JSONArray namesArray = new JSONArray(clientNameList);
                int size = namesArray.length();
                for (int i = 0; i < size; i++) {
                    String tmp = namesArray.getString(i);
                    // The loop does not stop at a match, so every stored entry is still copied
                    // into the new list.
                    if (tmp.equals(clientName)) {
                        isNameRepeat = true;
                    }
                    currentClientNameList.add(tmp);
                }
            }
            if (!isNameRepeat) {
                currentClientNameList.add(clientName);
            }
            JSONArray namesArray = new JSONArray();
            Logger.info(TAG, "saveClientName list size: " + currentClientNameList.size());
            for (String name : currentClientNameList) {
                namesArray.put(name);
            }
            VSimSpManager.getInstance().setCpGpsPermissionList(namesArray.toString());
        } catch (JSONException e) {
            // A malformed stored string lands here, and nothing is written back, so the stored
            // list stays unchanged.
            Logger.error(TAG, "saveClientName err.");
        }
    }
}
