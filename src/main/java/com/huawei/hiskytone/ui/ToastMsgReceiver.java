/*
 * Receives broadcasts and, for the permission-exception action, shows a dialog listing which
 * permissions need enabling. The dialog's two buttons report the user's choice through local
 * broadcasts. handleBroadCastReceive filters by intent action and passes matching intents to
 * showPermissionDialog. showPermissionDialog moves to the main thread, maps permission names to
 * string resources and builds the dialog through buildPermissionDialog. At most one dialog is
 * tracked, in msgDialog, which both dismiss methods and the dialog's own buttons clear.
 */
package com.huawei.hiskytone.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.skytone.account.welcome.SplashActivity;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ToastMsgReceiver extends SuperSafeBroadcastReceiver {

    /**
     * permission begin
     */
    private static final String PERMISSION_EXCEPTION_MODULE = "permission_exception_module";

    /**
     * Intent action that leads to showPermissionDialog; the module extra is only written to the
     * log.
     */
    private static final String PERMISSION_EXCEPTION_ACTION = "permission_exception_action";

    /**
     * String-array extra listing permission names to show; names without an entry in
     * permissionTextMap are skipped.
     */
    private static final String PERMISSION_EXCEPTION_ID = "permission_exception_id";

    /**
     * The broadcast between permission dialog and UI.
     */
    public static final String ACTION_PERMISSON_AGREE = "com.huawei.hiskytone.PERMISSON_AGREE";

    /**
     * Sent as a local broadcast when the user taps the cancel button; ACTION_PERMISSON_AGREE is
     * sent when they tap the open-settings button instead.
     */
    public static final String ACTION_PERMISSON_REFUSE = "com.huawei.hiskytone.PERMISSON_REFUSE";

    /**
     * permission end
     */
    private static final String SHOW_TOAST_IN_UI = "show_toast_in_ui";

    private static final String TAG = "ActivitiesManagerMsgReceiver";

    /**
     * Shared instance returned by getInstance; the constructor is public too, and any other
     * instance keeps its own dialog and list fields.
     */
    private static final ToastMsgReceiver INSTANCE = new ToastMsgReceiver();

    /**
     * Dialog currently shown, or null; assigned in the runnable posted by showPermissionDialog and
     * set back to null by either dismiss method.
     */
    private SimpleDialog msgDialog = null;

    /**
     * String resource ids for the dialog rows, cleared and refilled on each dialog request in the
     * order the names appear in the intent extra.
     */
    private List<Integer> pendingResIds = new ArrayList<>(5);

    /**
     * Maps each supported permission name to the string resource that describes it; six entries,
     * filled once in the constructor.
     */
    private final Map<String, Integer> permissionTextMap = new HashMap<>(5);

    /**
     * defalut constructor
     */
    public ToastMsgReceiver() {
        permissionTextMap.put("android.permission.ACCESS_COARSE_LOCATION", R.string.permission_location_coarse_exception);
        permissionTextMap.put("android.permission.ACCESS_FINE_LOCATION", R.string.permission_location_fine_exception);
        permissionTextMap.put("android.permission.WRITE_EXTERNAL_STORAGE", R.string.permission_storage_write_exception);
        permissionTextMap.put("android.permission.READ_EXTERNAL_STORAGE", R.string.permission_storage_read_exception);
        permissionTextMap.put("android.permission.READ_PHONE_STATE", R.string.permission_phone_exception);
        permissionTextMap.put(Manifest.permission.CAMERA, R.string.permission_camera_exception);
    }

    public static ToastMsgReceiver getInstance() {
        return INSTANCE;
    }

    @Override
    public void handleBroadCastReceive(Context context, @NonNull Intent msgIntent, @NonNull String action) {
        Logger.i(TAG, "handleBroadCastReceive");
        // isValidIntent is checked in each branch; when the multi-user check fails or the intent
        // is null, neither branch matches and the intent is only logged below.
        if (isValidIntent(msgIntent) && SHOW_TOAST_IN_UI.equals(msgIntent.getAction())) {
            showToastInUi(msgIntent);
        } else if (isValidIntent(msgIntent) && PERMISSION_EXCEPTION_ACTION.equals(msgIntent.getAction())) {
            Logger.buildHeader(TAG, "permission name: " + msgIntent.getStringExtra(PERMISSION_EXCEPTION_MODULE));
            showPermissionDialog(msgIntent);
        } else {
            Logger.buildHeader(TAG, "received e intent Or is  owner ?  " + SysUtils.checkMultiUser());
        }
    }

    private void showToastInUi(Intent msgIntent) {
        // No toast is shown here.
    }

    /**
     * Dismiss the message dialog.
     */
    public void dismissMsgDialog() {
        // The null check makes repeated calls harmless, and clearing the field lets the next
        // request build a new dialog.
        if (msgDialog != null) {
            msgDialog.safeDismiss();
            msgDialog = null;
        }
    }

    private void showPermissionDialog(Intent intent) {
        // The extra is read on the receiving thread and captured by the posted runnable, so later
        // changes to the intent do not matter.
        final String[] ids = intent.getStringArrayExtra(PERMISSION_EXCEPTION_ID);
        // Dialog work is posted to the application's main looper because views must be touched on
        // the UI thread; the checks below run at that later time, against whichever activity is
        // current then.
        new Handler(ContextUtils.getApplicationContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final Activity activity = BaseActivity.getCurrentActivity();
                // Nothing is shown for a missing or empty list, or when there is no live
                // foreground activity.
                if (ids == null || ids.length <= 0 || activity == null || activity.isFinishing()) {
                    Logger.buildHeader(TAG, "permission exception list is null");
                    return;
                }
                // The splash screen never hosts this dialog; the request is dropped, not deferred.
                if (activity instanceof SplashActivity) {
                    Logger.buildHeader(TAG, "currentActivity is splashActivity");
                    return;
                }
                // Any earlier dialog is closed first so msgDialog only ever tracks one.
                dismissDialog();
                // An UnsupportedOperationException from clear is logged and not rethrown, so the
                // loop below still runs.
                try {
                    pendingResIds.clear();
                } catch (UnsupportedOperationException e) {
                    Logger.e(TAG, "midNameID err: " + e.getMessage());
                }
                // Unknown names are skipped and repeated names give repeated rows; for example ids
                // of android.permission.CAMERA, an unmapped name and
                // android.permission.READ_PHONE_STATE yield two rows, camera then phone.
                for (int i = 0; i < ids.length; i++) {
                    if (permissionTextMap.get(ids[i]) != null) {
                        pendingResIds.add(permissionTextMap.get(ids[i]));
                    }
                }
                // If no name matched, the list is empty and the dialog still appears with only its
                // title and buttons.
                msgDialog = buildPermissionDialog(activity, pendingResIds);
                if (msgDialog != null) {
                    msgDialog.show(activity);
                }
            }
        });
    }

    /**
     * Builds a dialog without showing it. Cancelling is turned off both generally and for outside
     * taps, so the user has to pick one of the two buttons. The list is read right away to create
     * one grey text row per id, in list order.
     */
    private SimpleDialog buildPermissionDialog(final Activity activity, List<Integer> resIds) {
        View contentView = ViewUtils.inflateViewById(R.layout.permission_layout);
        final SimpleDialog dialog = new SimpleDialog();
        dialog.setContentView(contentView);
        dialog.allowCancel(false);
        LinearLayout rootLayout = ViewUtils.findViewOfType(contentView, R.id.permission_content, LinearLayout.class);
        // add view to the root layout.
        if (resIds.isEmpty() == false) {
            for (Integer i : resIds) {
                View view = ViewUtils.inflateViewById(R.layout.permission_text);
                TextView t = ViewUtils.findViewOfType(view, R.id.permission_text, TextView.class);
                ViewUtils.setTextValue(t, ResUtils.getString(i));
                ViewUtils.setTextColor(t, ResUtils.getColor(R.color.emui_color_gray_7));
                rootLayout.addView(view);
            }
        }

        dialog.setNegativeText(ResUtils.getString(R.string.permission_dialog_cancel));
        dialog.setNegativeAction(new BaseDialog.OnAction() {

            @Override
            public boolean shouldDismiss() {
                // Clears msgDialog, then tells listeners that the user declined.
                dismissDialog();
                BroadcastUtils.sendLocalBroadcastAction(ACTION_PERMISSON_REFUSE);
                return super.shouldDismiss();
            }
        });
        dialog.setPositiveText(ResUtils.getString(R.string.permission_dialog_open));
        dialog.setPositiveAction(new BaseDialog.OnAction() {

            @Override
            public boolean shouldDismiss() {
                // When the host activity is no longer alive, nothing is broadcast or started, and
                // false is returned to the dialog.
                if (!BaseActivity.isActivityAlive(activity)) {
                    Logger.e(TAG, "permissionDialog activity is null.");
                    return false;
                }
                // Agree is broadcast before the settings screen opens; the intent opens the
                // app-details settings page for the given package, with NEW_TASK set.
                BroadcastUtils.sendLocalBroadcastAction(ACTION_PERMISSON_AGREE);
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", "com.huawei.hiskytone", null);
                intent.setData(uri);
                BaseActivity.startActivitySafely(activity, intent);
                dismissDialog();
                return super.shouldDismiss();
            }
        });
        dialog.setTitleText(ResUtils.getString(R.string.permission_service_need_enable));
        dialog.allowCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Same steps as dismissMsgDialog, used by the dialog code inside this class.
     */
    private void dismissDialog() {
        if (msgDialog != null) {
            msgDialog.safeDismiss();
            msgDialog = null;
        }
    }

    /**
     * Needs both a passing SysUtils.checkMultiUser and a non-null intent; checkMultiUser is called
     * first, even for a null intent.
     */
    private boolean isValidIntent(Intent intent) {
        return SysUtils.checkMultiUser() && intent != null;
    }
}
