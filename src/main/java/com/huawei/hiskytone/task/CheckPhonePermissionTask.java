/*
 * Checks the phone permission module for a given activity and resolves an integer result,
 * requesting the permission or showing a denied dialog when it is not granted. Callers use
 * startCheck, which wraps the activity in an ActivityKey and hands it to the inherited start4,
 * which in turn calls createTask. createTask resolves and validates the activity, then branches on
 * the permission state. Granted gives 5. DENIED runs a permission request whose outcome
 * handlePermissionCheck maps. DENIED_FOREVER shows the dialog, whose click handler finishes the
 * future.
 */
package com.huawei.hiskytone.task;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.easy.permission.PermissionGranter;
import com.huawei.hicloud.easy.permission.Result;
import com.huawei.hiskytone.constants.PermissionModule;
import com.huawei.hiskytone.dialog.PhonePermissionDeniedDialog;
import com.huawei.hiskytone.ui.entrance.view.EntranceActivity;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.SettingsIntents;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.TaskRunner;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Optional;
import java.util.Set;

/**
 * 申请手机模块权限。
 */
public class CheckPhonePermissionTask extends TaskRunner<Integer, CheckPhonePermissionTask.ActivityKey> {
    private static final String TAG = "CheckPhonePermissionTask";
    private static final CheckPhonePermissionTask INSTANCE = new CheckPhonePermissionTask();

    public static CheckPhonePermissionTask getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the system app details page for the app's own package, with the new-task flag set on
     * the intent.
     */
    private void openAppPermissionSettings(Activity activity) {
        Logger2.info(TAG, "start open manage app permissions");
        Launcher.of(activity)
                .with(SettingsIntents.appDetailsIntent("com.huawei.hiskytone"))
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .launch();
    }

    /**
     * Reads the set that the permission request returns and looks in it for the first permission
     * of the phone module, using "" when that array is empty. If the set is empty or lacks that
     * permission, the future finishes with 5. Otherwise it finishes with 4 when
     * isPermissionAllowed is true and 1 when it is false.
     */
    private static void handlePermissionCheck(AsyncTasks future, AsyncTasks.TaskResult permissionResult) {
        Set<String> permissions = (Set<String>) CallResults.getResult2(permissionResult, null);
        if (CollectionUtils.isCollectionEmpty(permissions) || !permissions.contains(CollectionUtils.getArrayItemOrDefault(PermissionModule.PHONE.getPermissions(), 0, ""))) {
            future.finish(0, 5);
        } else {
            int result = PermissionService.get().isPermissionAllowed() ? 4 : 1;
            future.finish(0, result);
        }
    }

    /**
     * Finishes the future with the click code in every branch, using 1 when the code is null. Code
     * 3 opens the app settings. Code 2 requests the phone permissions again unless the activity is
     * an EntranceActivity. Any other code only finishes the future.
     */
    private void onDeniedDialogClick(Activity activity, AsyncTasks<Integer> future, Integer clickCode) {
        int result = BoxingUtils.unboxIntOrDefault(clickCode, 1);
        Logger2.info(TAG, "showPhoneDeniedDialog clickCode " + result);
        if (result == 3) {
            openAppPermissionSettings(activity);
        } else if (result == 2 && !(activity instanceof EntranceActivity)) {
            PermissionService.get().requestModulePermissions(PermissionGranter.of(activity), PermissionModule.PHONE, true);
        }
        future.finish(0, result);
    }

    /**
     * The future is finished only from the request's completion callback, so it stays pending
     * while the permission prompt is open.
     */
    private void requestPhonePermission(AsyncTasks<Integer> future, Activity activity) {
        Logger2.info(TAG, "start open manage app permissions");
        PermissionService.get()
                .requestModulePermissions(PermissionGranter.of(activity), PermissionModule.PHONE, true)
                .whenComplete(result -> handlePermissionCheck(future, result));
    }

    /**
     * DENIED leads to a permission request rather than the dialog, and DENIED_FOREVER shows the
     * dialog with isAskAgain false, so this class never passes true.
     */
    protected void handlePermissionResult(Activity activity, AsyncTasks<Integer> future, Result result) {
        switch (result) {
            case DENIED:
                requestPhonePermission(future, activity);
                break;
            case GRANTED:
                future.finish(0, 5);
                break;
            case DENIED_FOREVER:
                showDeniedDialog(false, future, activity);
                break;
            default:
                break;
        }
    }

    @Override
    protected AsyncTasks<Integer> createTask(ActivityKey param) {
        // The key holds only a weak reference, so the activity may already be collected. A null
        // key, a null reference or a cleared reference all give null here, and the liveness check
        // below turns that into result 1.
        Activity activity = Optional.ofNullable(param)
                .map(ActivityKey::getActivityRef)
                .map(Reference::get)
                .orElse(null);
        AsyncTasks<Integer> future = new AsyncTasks<>();
        // This is checked before the activity is validated, so a true rationale flag returns 5
        // even when the activity is null or dead.
        if (PermissionService.get().shouldShowRationale()) {
            return AsyncTasks.completed(5);
        }
        // An EntranceActivity is swapped for the base activity of the stack. The swapped activity
        // is the one that is checked, used for permission requests and used to show the dialog.
        if (activity instanceof EntranceActivity) {
            activity = ActivityStack.getBaseActivity();
        }
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.debug(TAG, "activity is invalid.");
            return AsyncTasks.completed(1);
        }
        Result permissionResult = PermissionService.get().checkPermissionResult(PermissionGranter.of(activity));
        handlePermissionResult(activity, future, permissionResult);
        return future;
    }

    /**
     * 显示拒绝权限弹窗。
     *
     * @param isAskAgain 是否可再次询问
     * @param future    future
     * @param activity  activity
     */
    protected void showDeniedDialog(boolean isAskAgain, AsyncTasks<Integer> future, Activity activity) {
        Logger2.info(TAG, "showPhoneDeniedDialog isAskAgain " + isAskAgain);
        // The click handler captures this activity and future; the third argument is true here,
        // while the view-model task passes false.
        new PhonePermissionDeniedDialog(isAskAgain, clickCode -> onDeniedDialogClick(activity, future, clickCode), true)
                .show2(activity);
    }

    public AsyncTasks<Integer> startCheck(Activity activity) {
        // Each call builds a new ActivityKey, whose hash is the activity's hash code, or 0 for a
        // null activity.
        return super.start4(new ActivityKey(activity));
    }

    /**
     * Runner parameter holding a weak reference, which does not keep the activity reachable, and
     * the activity's hash code taken at construction, which stays readable after the reference is
     * cleared.
     */
    public static class ActivityKey {
        private final WeakReference<Activity> activityRef;
        private final int activityHash;

        public ActivityKey(Activity activity) {
            activityRef = new WeakReference<>(activity);
            if (activity == null) {
                activityHash = 0;
            } else {
                activityHash = activity.hashCode();
            }
        }

        public int getActivityHash() {
            return activityHash;
        }

        public WeakReference<Activity> getActivityRef() {
            return activityRef;
        }

        @Override
        public int hashCode() {
            return activityHash;
        }
    }
}
