/*
 * Singleton receiver that turns UI broadcasts into toasts and dialogs. For show_toast_in_ui, an
 * integer code picks a toast, shows or closes an update progress dialog, or opens the agreement
 * dialog. For permission_exception_action, a PermissionDialogTask is posted to the main looper
 * with the permission names from the intent. Dialogs are held in fields so that a new one replaces
 * the old. Closing the progress dialog also clears the updating flag in ActivityStateManager, and
 * intents for a non-owner user or null intents are only logged.
 */
package com.huawei.skytone.receiver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.huawei.cloudwifi.activities.ActivityStateManager;
import com.huawei.cloudwifi.util.AppContext;
import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.cloudwifi.util.ToastUtil;
import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.hiskytone.R;
import com.huawei.skytone.utils.ActivityStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows toasts and dialogs requested by broadcasts.
 */
public final class ToastMsgReceiver extends BroadcastReceiver {
    private static final ToastMsgReceiver instance = new ToastMsgReceiver();
    /**
     * Current update progress dialog; every dismiss path here sets it back to null, so non-null
     * means one was shown.
     */
    ProgressDialog progressDialog = null;
    PermissionDialog dialog = null;
    private AgreementDialog toastDialog = null;
    List<Integer> exceptionIds = new ArrayList<Integer>(5);
    /**
     * Maps a permission name to the string resource shown for it; the constructor fills five
     * entries.
     */
    final Map<String, Integer> permissionMessages = new HashMap<>(5);

    private ToastMsgReceiver() {
        permissionMessages.put("android.permission.ACCESS_COARSE_LOCATION", R.string.permission_local_exception);
        permissionMessages.put("android.permission.WRITE_EXTERNAL_STORAGE", R.string.permission_storage_exception);
        permissionMessages.put("android.permission.READ_SMS", R.string.permission_readsms_exception);
        permissionMessages.put("android.permission.READ_PHONE_STATE", R.string.permission_phone_exception);
        permissionMessages.put("android.permission.GET_ACCOUNTS", R.string.permission_account_exception);
    }

    /**
     * get ToastMsgReceiver reference.
     *
     * @return ToastMsgReceiver
     */
    public static synchronized ToastMsgReceiver getInstance() {
        return instance;
    }

    /**
     * The progress dialog is closed first, so a failure or offline toast also ends the updating
     * state.
     */
    private void showToast(int id) {
        dismissProgressDialog();
        ToastUtil.showToast(id);
    }

    private void showPermissionException(Intent intent) {
        final String[] exceptionIdArray = intent.getStringArrayExtra("permission_exception_id");
        // Posting to a Handler on the main looper runs dialog creation on the UI thread; the array
        // is passed on as read, null included when the extra is missing.
        Handler mainThread = new Handler(AppContext.getContext().getMainLooper());
        mainThread.post(new PermissionDialogTask(this, exceptionIdArray));
    }

    private void handleToastIntent(Intent intent) {
        // A missing extra gives -1, which falls to the default branch and only closes the progress
        // dialog; code 20005 opens that dialog, and 20006 closes it.
        int status = intent.getIntExtra("toast_msg", -1);
        switch (status) {
            case 20001:
                showToast(R.string.activity_is_offline);
                break;
            case 20002:
                showToast(R.string.activity_update_no_network);
                break;
            case 20003:
                showToast(R.string.activity_update_fail);
                break;
            case 20004:
                showToast(R.string.activity_not_match_phone);
                break;
            case 20005:
                showUpdatingDialog();
                break;
            case 20006:
                dismissProgressDialog();
                break;
            case 20007:
                showAgreementDialog();
                break;
            default:
                hideToast();
                break;
        }
    }

    /**
     * Called in each onReceive branch, so the owner-user check can run twice for one broadcast.
     */
    private boolean isValidIntent(Intent intent) {
        if (!CommonUtils.isOwnerUser() || intent == null) {
            return false;
        }
        return true;
    }

    /**
     * Does the same as the first half of releaseDialogs and leaves the agreement dialog open.
     */
    final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void showAgreementDialog() {
        // Any earlier agreement dialog is closed before a new one is made, so at most one is
        // tracked.
        if (toastDialog != null) {
            toastDialog.dismissDialog();
        }
        toastDialog = new AgreementDialog(ActivityStack.getTopActivity());
        toastDialog.showDialog();
    }

    private void hideToast() {
        dismissProgressDialog();
    }

    private void showUpdatingDialog() {
        Activity activity = ActivityStack.getTopActivity();
        // A dialog needs a live window, so nothing is shown when there is no top activity or it is
        // finishing or destroyed; the updating flag is left unchanged in that case.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Replacing rather than reusing keeps one progress dialog even if 20005 arrives twice.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIconAttribute(android.R.attr.alertDialogIcon);
        progressDialog.setMessage(ActivityStack.getTopActivity().getResources().getString(R.string.updating_activities));
        // Touches outside do not close it, so it stays up until dismissProgressDialog runs or the
        // key listener acts.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new ProgressKeyListener(this));
        progressDialog.show();
    }

    /**
     * dismiss ProgressDialog and set flag to false
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // The flag is cleared even when no dialog existed, so a toast, code 20006 or the default
        // branch always resets the updating state.
        ActivityStateManager.getInstance().setUpdating(false);
    }

    /**
     * release the permission exception dialog and the agreement dialog
     */
    public void releaseDialogs() {
        // The progress dialog is not touched here; dismissProgressDialog handles it along with the
        // updating flag.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (toastDialog != null) {
            toastDialog.dismissDialog();
            toastDialog = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Validity is checked before the action, so an invalid intent always reaches the last
        // branch, which logs the owner state.
        if (isValidIntent(intent) && "show_toast_in_ui".equals(intent.getAction())) {
            handleToastIntent(intent);
        } else if (isValidIntent(intent) && "permission_exception_action".equals(intent.getAction())) {
            HwLogger.info("ActivitiesManagerMsgReceiver",
                (Object) ("permission name: " + intent.getStringExtra("permission_exception_module")));
            showPermissionException(intent);
        } else {
            HwLogger.info("ActivitiesManagerMsgReceiver",
                (Object) ("received error intent Or is  owner ?  " + CommonUtils.isOwnerUser()));
        }
    }
}
