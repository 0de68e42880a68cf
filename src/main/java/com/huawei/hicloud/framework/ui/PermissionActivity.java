/*
 * Requests the permissions named in its launch intent, reports the outcome as a local broadcast
 * with action permission_action, then finishes. The broadcast carries permission_grant and, when a
 * request was actually made, permission_forbidden.
 */
package com.huawei.hicloud.framework.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

public class PermissionActivity extends BaseActivity {
    private static final String TAG = "PermissionActivity";

    private void requestPermissionInternal(boolean showTips, String... permissions) {
        // When ArrayUtils.isEmpty reports no permissions, the activity answers at once with
        // permission_grant false and no permission_forbidden extra.
        if (ArrayUtils.isEmpty(permissions)) {
            Intent intent = new Intent("permission_action");
            intent.putExtra("permission_grant", false);
            LocalBroadcastManager.getInstance(PermissionActivity.this).sendBroadcast(intent);
            finish();
            return;
        }

        // granted becomes false if any permission was not granted or any was forbidden. forbidden
        // is true only when the forbidden list is non-empty. For example, one denied and none
        // forbidden gives grant false and forbidden false.
        PermissionCallback permissionCallback = requestPermissionRst -> {
            Intent intent = new Intent("permission_action");
            boolean granted = true;
            if (requestPermissionRst.getNotGrantedPermissions().size() > 0) {
                Logger.e(TAG, "failed to request necessary permissions");
                granted = false;
            }
            boolean forbidden = true;
            if (requestPermissionRst.getForbadePermissions().size() <= 0) {
                forbidden = false;
            } else {
                granted = false;
            }
            intent.putExtra("permission_grant", granted);
            intent.putExtra("permission_forbidden", forbidden);
            LocalBroadcastManager.getInstance(PermissionActivity.this).sendBroadcast(intent);
            finish();
        };
        if (showTips) {
            requestPermissionIfNecessaryWithTips(permissionCallback, permissions);
        } else {
            requestPermissionIfNecessary(permissionCallback, permissions);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar translucent over this activity.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Extras are read through SafeIntent. show_tips defaults to false and chooses between the
        // plain request and the one with tips.
        SafeIntent safeIntent = new SafeIntent(getIntent());
        String[] request = safeIntent.getStringArrayExtra("permission_key");
        boolean showTips = safeIntent.getBooleanExtra("show_tips", false);
        if (showTips) {
            requestPermissionWithTips(request);
        } else {
            requestPermission(request);
        }
    }

    protected void requestPermission(String... permissions) {
        requestPermissionInternal(false, permissions);
    }

    protected void requestPermissionWithTips(String... permissions) {
        requestPermissionInternal(true, permissions);
    }
}
