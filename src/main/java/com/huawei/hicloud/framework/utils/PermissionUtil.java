/*
 * Checks and requests Android runtime permissions for callers that may hold any Context, not only
 * an Activity. The check helpers all funnel into checkSelfPermission, which passes only when every
 * listed permission is granted. A request whose permissions are already granted and that has a
 * listener goes straight to granted(). Otherwise it registers a one-shot local broadcast receiver
 * and then launches PermissionActivity with the permission list and a tips flag, and the receiver
 * forwards a later PERMISSION_ACTION broadcast's grant or forbidden flags to the callback.
 * makeIntoPermissionDialog separately turns a SimpleDialog into a non-cancelable prompt whose
 * positive button opens this app's system settings page.
 */
package com.huawei.hicloud.framework.utils;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.PermissionChecker;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.ui.PermissionActivity;
import com.huawei.hicloud.framework.ui.SimpleDialog;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.secure.android.common.intent.a;

/**
 * 权限工具类
 */
public class PermissionUtil {

    /**
     * Local broadcast action the request receiver filters on; the receiver unregisters itself on
     * the first broadcast carrying this action.
     */
    public static final String PERMISSION_ACTION = "permission_action";

    /**
     * Boolean extra on the PERMISSION_ACTION broadcast; when true, granted() runs, and a missing
     * extra counts as false.
     */
    public static final String PERMISSION_GRANT = "permission_grant";

    /**
     * Boolean extra checked independently of PERMISSION_GRANT, so a broadcast with both set to
     * true calls granted() and then forbidden().
     */
    public static final String PERMISSION_FORBIDDEN = "permission_forbidden";

    /**
     * Bundle key under which the requested permission names are passed to PermissionActivity as a
     * String array.
     */
    public static final String PERMISSION_KEY = "permission_key";

    /**
     * Bundle key for the tips flag: true from requestPermissionWithTips, false from
     * requestPermission.
     */
    public static final String SHOW_TIPS = "show_tips";

    private static final String TAG = "PermissionUtil";

    /**
     * 检查电话与存储权限
     * @param context 上下文
     * @return 是否授予权限
     */
    public static boolean checkPhoneWritePermission(@NonNull Context context) {
        // Passes only when both phone state and external storage write are granted; one denied
        // permission yields false.
        return checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 检查存储权限
     * @param context 上下文
     * @return 是否授予权限
     */
    public static boolean checkWritePermission(@NonNull Context context) {
        return checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 检查电话权限
     * @param context 上下文
     * @return 是否授予权限
     */
    public static boolean checkPhonePermission(@NonNull Context context) {
        return checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 检查定位权限
     * @param context 上下文
     * @return 是否授予权限
     */
    public static boolean checkLocationPermission(@NonNull Context context) {
        // Requires both coarse and fine location, so a grant of only approximate location gives
        // false.
        return checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 检查权限
     * @param context 上下文
     * @param permissions 权限列表
     * @return 是否授予权限
     */
    public static boolean checkSelfPermission(@NonNull Context context, @NonNull String... permissions) {
        // Stops at the first permission that isn't granted; an empty permission list skips the
        // loop and returns true.
        for (String permission : permissions) {
            int result;
            // Context.checkSelfPermission is used only when both the app's target SDK and the
            // running platform are at least API 23 (M); if either is lower, the androidx
            // PermissionChecker is used instead, which can also report an app-op denial.
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                result = context.checkSelfPermission(permission);
            } else {
                Logger.i(TAG, "sdk version less than M should use permission checker");
                result = PermissionChecker.checkSelfPermission(context, permission);
            }
            // Any non-granted result, including PermissionChecker's app-op denial value, counts as
            // not granted.
            if (result != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 将对话框设置为跳转应用权限设置的对话框
     * @param dialog 对话框
     * @param context 上下文
     * @param positiveId 确认文本资源id
     * @param negativeId 取消文本资源id
     * @param messageId 内容文本资源id
     */
    public static void makeIntoPermissionDialog(SimpleDialog dialog, @NonNull Context context,
        @StringRes int positiveId, @StringRes int negativeId, @StringRes int messageId) {
        // With no dialog nothing is configured; the call only logs.
        if (dialog == null) {
            Logger.e(TAG, "dialog is null");
            return;
        }

        // Texts come from ResUtils.getString, which gives an empty string instead of throwing when
        // the context is null or a resource is missing.
        dialog.setMessage(ResUtils.getString(context, messageId))
            .setPositive(ResUtils.getString(context, positiveId))
            .setNegative(ResUtils.getString(context, negativeId))
            .setCancelable(false);

        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // Opens the system app-details screen for this package so the user can grant
                // permissions there; FLAG_ACTIVITY_NEW_TASK is needed because context may not be
                // an Activity.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                a.J(context, intent);
                dialog.dismiss();
                return super.call();
            }
        });

        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                dialog.dismiss();
                return super.call();
            }
        });

        // Cancel and touch-outside are both disabled, so the two buttons, each of which dismisses
        // the dialog, are the only way to close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 请求权限
     * @param context 上下文
     * @param listener 监听器
     * @param permissions 权限列表
     */
    public static void requestPermission(@NonNull final Context context, final RequestPermissionCallBack listener,
        @NonNull String... permissions) {
        // Request without tips; the flow is in requestPermissionInternal.
        requestPermissionInternal(context, listener, false, permissions);
    }

    /**
     * 请求权限
     * @param context 上下文
     * @param listener 监听器
     * @param showTips 是否显示提示
     * @param permissions 权限列表
     */
    private static void requestPermissionInternal(@NonNull final Context context,
        final RequestPermissionCallBack listener, boolean showTips, @NonNull String... permissions) {
        // Fast path: with everything granted and a listener present, granted() runs synchronously
        // and no activity starts. A null listener always goes through the full flow below, even
        // when already granted.
        if (checkSelfPermission(context, permissions) && listener != null) {
            listener.granted();
            return;
        }
        // The receiver is registered before the activity is started so a result broadcast cannot
        // arrive before anyone listens. Each request registers its own anonymous receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context mContext, Intent intent) {
                SafeIntent mIntent = new SafeIntent(intent);
                if (PERMISSION_ACTION.equals(mIntent.getAction())) {
                    // Unregistering on the first matching broadcast means each receiver handles at
                    // most one result.
                    LocalBroadcastManager.getInstance(mContext).unregisterReceiver(this);

                    // The extras are read from the raw intent; the SafeIntent wrapper is only used
                    // for the action check.
                    if (listener != null && intent.getBooleanExtra(PERMISSION_GRANT, false)) {
                        listener.granted();
                    }
                    if (listener != null && intent.getBooleanExtra(PERMISSION_FORBIDDEN, false)) {
                        listener.forbidden();
                    }
                }
            }
        }, new IntentFilter(PERMISSION_ACTION));

        try {
            // Permissions and showTips reach PermissionActivity through a Bundle;
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
            Intent intent = new Intent(context, PermissionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArray(PERMISSION_KEY, permissions);
            bundle.putBoolean(SHOW_TIPS, showTips);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "PermissionActivity not found");
        } catch (Exception e) {
            Logger.e(TAG, "start activity failed." + e.getMessage());
        }
    }

    /**
     * 请求权限与提示
     * @param context 上下文
     * @param listener 监听器
     * @param permissions 权限列表
     */
    public static void requestPermissionWithTips(@NonNull final Context context,
        final RequestPermissionCallBack listener, @NonNull String... permissions) {
        // Same flow as requestPermission with SHOW_TIPS set to true.
        requestPermissionInternal(context, listener, true, permissions);
    }

    /**
     * 请求权限回调
     */
    public interface RequestPermissionCallBack {
        /**
         * 授予权限
         */
        void granted();

        /**
         * 禁止权限
         */
        void forbidden();
    }
}
