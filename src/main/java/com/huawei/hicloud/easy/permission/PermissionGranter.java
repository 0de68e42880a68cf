/*
 * Checks and requests Android runtime permissions and sorts each one into GRANTED, DENIED or
 * DENIED_FOREVER. An instance from of(Context) can only check; one from of(Activity) can also
 * request and detect permanent denial. NULL_GRANTER answers DENIED and fails every request. A
 * request classifies the permissions and sends the non-granted ones through requestPermissions,
 * which stores a callback in RequestStore and has OnPermissionsResultFragment ask the system; that
 * callback fills a result map and completes the returned AsyncTasks. A shared-preferences flag per
 * permission records that it was requested, which check needs to tell a never-asked permission
 * from a permanently denied one.
 */
package com.huawei.hicloud.easy.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * 申请权限工具类
 **/
@TargetApi(Build.VERSION_CODES.M)
public final class PermissionGranter {

    /**
     * Has no context, preferences or activity, so check returns DENIED and request completes with
     * code -1 and a null map.
     */
    public static final PermissionGranter NULL_GRANTER = new PermissionGranter();

    private static final String TAG = "PermissionGranter";

    private final Context context;
    private final SharedPreferences preferences;
    /**
     * Set only through of(Activity); while it is null, request throws IllegalArgumentException and
     * check never returns DENIED_FOREVER.
     */
    private Activity activity;

    private PermissionGranter() {
        this.context = null;
        preferences = null;
    }

    /**
     * Returns false only for NULL_GRANTER; for any other instance, a null activity throws.
     */
    private boolean checkActivity(Activity requestActivity) {
        if (this == NULL_GRANTER) {
            Logger2.warn(TAG, "checkActivity: Null granter");
            return false;
        }
        if (requestActivity == null) {
            throw new IllegalArgumentException("Please Use Method \"of(Activity)\"] to get \"PermissionGranter\" instance, or check whether \"Activity\" is null. ");
        }
        return true;
    }

    private boolean checkContext() {
        if (this == NULL_GRANTER) {
            Logger2.warn(TAG, "checkContext: Null granter");
            return false;
        }

        // With debug logging on, a null context throws; otherwise check falls back to DENIED.
        if (context == null) {
            if (Logger2.isDebugEnabled()) {
                throw new IllegalStateException("Method [\"of(Context)\" or \"of(Activity)\"], The parameter Context cannot be null");
            } else {
                Logger2.warn(TAG, "Method [\"of(Context)\"、 \"of(Activity)\"], The parameter Context cannot be null");
                return false;
            }
        }
        return true;
    }

    /**
     * Handles a result with empty arrays, which Android delivers when the request interaction is
     * interrupted. Each requested permission is checked again, added to the bucket for its current
     * state and marked as requested, and then the task completes with code 0.
     */
    private void checkNeedPermissions(Map<Result, Set<String>> result,
                                      String[] permissions, AsyncTasks<Map<Result, Set<String>>> task) {
        Logger2.info(TAG, "checkNeedPermissions");
        Arrays.stream(permissions).forEach(perm -> {
            Result res = check(perm);
            // getOrDefault followed by put creates a bucket on first use; the GRANTED bucket
            // already exists from request.
            Set<String> value = result.getOrDefault(res, new LinkedHashSet<>());
            value.add(perm);
            result.put(res, value);
            setPermissionStatus(perm);
        });
        Logger2.debug(TAG, "request null: result =" + result);
        task.complete(0, result);
    }

    public static PermissionGranterConfig getCfg() {
        return PermissionGranterConfig.CONFIG;
    }

    /**
     * Builds the preference key for the requested flag. Below API 26, a permission with a group
     * uses the group name, so all permissions in that group share one flag. From API 26 on, or
     * when the lookup fails or the group is empty, the permission name itself is used.
     */
    private String getHasRequestedPermissionKey(String permission, Context contextOfActivity) {
        String permissionKey = permission;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                PackageManager packageManager = contextOfActivity.getPackageManager();
                if (packageManager != null) {
                    PermissionInfo permissionInfo = packageManager.getPermissionInfo(permission, PackageManager.GET_META_DATA);
                    if (!TextUtils.isEmpty(permissionInfo.group)) {
                        permissionKey = permissionInfo.group;
                    }
                }
            } catch (PackageManager.NameNotFoundException nameException) {
                Logger2.error(TAG, "Get permissionInfo by PackageManager failed.");
            }
        }
        return "HasRequestedAndroidPermission::" + permissionKey;
    }

    private boolean getPermissionStatus(String permission) {
        final String key = getHasRequestedPermissionKey(permission, context);
        // Defaults to false, which means the permission has never gone through a request.
        return preferences.getBoolean(key, false);
    }

    private SharedPreferences getSharedPreferences(Context context) {
        Context preferenceContext = context;
        // With the config flag on, the file is moved to device-protected storage each time a
        // granter is built, and that storage is read afterwards.
        if (getCfg().isUseDeviceProtectedStorage()) {
            preferenceContext = Utils.migrateSharedPrefDataToDE(context, "Permission_Status");
        }
        return preferenceContext.getSharedPreferences("Permission_Status", Context.MODE_PRIVATE);
    }

    public static PermissionGranter of(@NonNull Context context) {
        return new PermissionGranter(context);
    }

    public static PermissionGranter of(@NonNull Activity activity) {
        return new PermissionGranter(activity);
    }

    private void requestPermissions(@NonNull Activity requestActivity, RequestStore.CallBack permCallBack, String... perms) {
        // Codes come from a counter that wraps at 16 bits. The callback is stored before the
        // fragment sends the request so that the fragment can find it when the result arrives.
        int curRequestCode = RequestCodeGenerator.get().generateRequestCode();
        try {
            if (requestActivity.isDestroyed() || requestActivity.isFinishing()) {
                throw new IllegalStateException("Activity illegalState destroyed or finishing");
            }
            Logger2.debug(TAG, "requestImpl: requestCode = " + curRequestCode);
            RequestStore.get().appendCallBack(curRequestCode, permCallBack);
            OnPermissionsResultFragment.injectionResultFragment(requestActivity, curRequestCode).requestPermissions(perms, curRequestCode);
        } catch (Exception exception) {
            Logger2.warn(TAG, "requestImpl: catch exception=" + exception.getMessage());
            // Clear call
            RequestStore.get().removeCallBack(curRequestCode);
            int[] grantResults = new int[perms.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_DENIED);
            permCallBack.call(perms, grantResults);
        }
    }

    private void setPermissionStatus(String permission) {
        final String key = getHasRequestedPermissionKey(permission, context);
        preferences.edit().putBoolean(key, true).apply();
    }

    /**
     * Chooses between DENIED and DENIED_FOREVER. The system rationale is false both before the
     * first request and after permanent denial, so an unset requested flag keeps a never-requested
     * permission from counting as permanently denied.
     */
    private boolean shouldShowRequestPermissionRationale(String perm, Activity activity) {
        // Returns true when the user has denied only once and has not ticked the "Never ask again" check box.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, perm) || !getPermissionStatus(perm);
    }

    /**
     * Sorts each permission by check; a null collection drops that category, and duplicates in the
     * input are passed to the collections as given.
     */
    public void categorizePermissions(@NonNull String[] requestPermissions,
                                      @Nullable Collection<String> granted,
                                      @Nullable Collection<String> denied,
                                      @Nullable Collection<String> deniedForever) {
        for (String perm : requestPermissions) {
            Result res = check(perm);
            switch (res) {
                case GRANTED:
                    if (granted != null) {
                        granted.add(perm);
                    }
                    break;
                case DENIED:
                    if (denied != null) {
                        denied.add(perm);
                    }
                    break;
                case DENIED_FOREVER:
                    if (deniedForever != null) {
                        deniedForever.add(perm);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Worked cases with an activity: a granted permission gives GRANTED; rationale true gives
     * DENIED; rationale false with the flag stored (denied with "never ask again") gives
     * DENIED_FOREVER; rationale false with the flag unset gives DENIED. Without an activity, only
     * GRANTED or DENIED can result.
     */
    public Result check(String permission) {
        if (!checkContext()) {
            return Result.DENIED;
        }

        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return Result.GRANTED;
        }
        if (activity != null) {
            if (!shouldShowRequestPermissionRationale(permission, activity)) {
                return Result.DENIED_FOREVER;
            }
        } else {
            Logger2.debug(TAG, "\"Use Method \\\"of(Context)\\\"] to obtain \\\"PermissionGranter\\\" can not shouldShowRequestPermissionRationale");
        }
        return Result.DENIED;
    }

    /**
     * 请求单个权限
     *
     * @param permission ,注意与of(Context)配合使用
     */
    @MainThread
    public AsyncTasks<Result> request(@NonNull String permission) {
        // Wraps the array form and returns the key of the bucket that contains the permission, or
        // DENIED when none does.
        return request(new String[] {
                permission
        }).transform(res -> {
            Map<Result, Set<String>> result = CallResults.getResult2(res, new HashMap<>());
            for (Map.Entry<Result, Set<String>> entry : result.entrySet()) {
                Set<String> permList = entry.getValue();
                if (permList != null && permList.contains(permission)) {
                    return new AsyncTasks.TaskResult<>(0, entry.getKey());
                }
            }
            Logger2.error(TAG, "request（fail）: permission=" + permission);
            return new AsyncTasks.TaskResult<>(0, Result.DENIED);
        });
    }

    @MainThread
    public AsyncTasks<Map<Result, Set<String>>> request(@NonNull Collection<String> perms) {
        return request(perms.toArray(new String[0]));
    }

    /**
     * 请求多个权限
     *
     * @param perms ,注意与of(Context)配合使用。
     */
    @MainThread
    public AsyncTasks<Map<Result, Set<String>>> request(@NonNull String[] perms) {
        if (!checkActivity(activity)) {
            AsyncTasks<Map<Result, Set<String>>> errorTask = new AsyncTasks<>();
            errorTask.complete(-1, null);
            return errorTask;
        }

        // Throws AssertionError when called off the main thread; the fragment transaction below
        // runs on the caller's thread.
        Utils.assertOnUiThread();

        final LinkedHashSet<String> denied = new LinkedHashSet<>();
        final LinkedHashSet<String> deniedForever = new LinkedHashSet<>();
        final LinkedHashSet<String> granted = new LinkedHashSet<>();

        categorizePermissions(perms, granted, denied, deniedForever);
        final Map<Result, Set<String>> result = new HashMap<>();
        // The map always holds a GRANTED entry, possibly empty; DENIED and DENIED_FOREVER appear
        // only when a permission lands there.
        result.put(Result.GRANTED, granted);

        // Both denied and permanently denied permissions are requested again, denied ones first.
        // Example: with A granted, B denied and C denied forever, the request is [B, C] and the
        // map starts as {GRANTED=[A]}.
        String[] requestPerms = Stream.of(denied, deniedForever).flatMap(Set::stream).toArray(String[]::new);

        // There is nothing to ask, so this returns an already completed task that holds only the
        // granted set.
        if (requestPerms.length <= 0) {
            return AsyncTasks.completed(result);
        }

        AsyncTasks<Map<Result, Set<String>>> task = new AsyncTasks<>();

        requestPermissions(activity, (requestPerm, grantResults) -> {
            Logger2.debug(TAG, "request result permissions: " + Arrays.toString(requestPerm)
                    + ", grantResults:" + Arrays.toString(grantResults));
            if (Utils.isEmpty(grantResults) && Utils.isEmpty(requestPerm)) {
                checkNeedPermissions(result, requestPerms, task);
                return;
            }
            // Results pair with requestPerm by index. A refused permission is classed by check
            // before its flag is written below, so on its first recorded request a refusal without
            // rationale yields DENIED rather than DENIED_FOREVER.
            for (int i = 0; i < grantResults.length; i++) {
                String perm = requestPerm[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Result key = Result.GRANTED;
                    Set<String> value = result.getOrDefault(key, new LinkedHashSet<>());
                    value.add(perm);
                    result.put(key, value);
                } else {
                    Result key = check(perm);
                    Set<String> value = result.getOrDefault(key, new LinkedHashSet<>());
                    value.add(perm);
                    result.put(key, value);
                }
                // Every answered permission, granted or not, is marked as requested.
                setPermissionStatus(perm);
            }
            Logger2.debug(TAG, "request: result =" + result);
            task.complete(0, result);
        }, requestPerms);

        return task;
    }

    private PermissionGranter(Activity activity) {
        // Checks and preferences use the application context; the activity itself is kept for
        // rationale queries and requests.
        this(activity.getApplicationContext());
        this.activity = activity;
    }

    private PermissionGranter(Context context) {
        this.context = context;
        preferences = getSharedPreferences(context);
    }

}
