/*
 * Holds the static table of permissions each Module needs and reports which of them are not
 * granted, by module or by a raw permission array. requestModulePermissions rechecks the module,
 * drops location permissions when the last location request is newer than the configured interval,
 * records the time when location is asked for, and issues the system request without waiting. Its
 * return of 300000, 300001 or 300002 tells the caller whether a result will follow.
 * isPermissionPermanentlyDenied combines the rationale flag of a module's first permission with a
 * stored marker whose key buildRequestedKey derives, and the module table is shared static state
 * that setCpTmpPermissions changes at run time.
 */
package com.huawei.hiskytone.base.service.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.service.permisons.PermissionsService;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用权限管理类
 */
public abstract class PermissionMgr {

    private static final String TAG = "PermissionMgr";

    /**
     * Prefix of the stored marker key; buildRequestedKey appends a permission or group name.
     */
    private static final String KEY_HAS_REQUESTED_PERMISSION = "HasRequestedAndroidPermission::";

    /**
     * 模块所需要的权限
     */
    private final static String[] allPermissions = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_PHONE_STATE
    };

    /**
     * ad模块所需的权限
     */
    private final static String[] adPermissions = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    };

    /**
     * TELECOM模块所需要的权限
     */
    private final static String[] telecomPermissions = {
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * UP模块所需要的权限
     */
    private final static String[] upPermissions = {
        Manifest.permission.READ_PHONE_STATE
    };

    /**
     * PUSH模块所需要的权限
     */
    private final static String[] pushPermissions = {
        Manifest.permission.READ_PHONE_STATE
    };

    /**
     * HWPAY模块所需要的权限
     */
    private final static String[] hwpayPermissions = {
        Manifest.permission.READ_PHONE_STATE
    };


    /**
     * UPDATE模块所需要的权限
     */
    private final static String[] updatePermissions = {
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    };

    /**
     * VSIM模块所需要的权限
     */
    private final static String[] vsimPermissions = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_PHONE_STATE
    };

    /**
     * LOG模块所需要的权限
     */
    private final static String[] logPermissions = {
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * PHONE模块所需要的权限
     */
    private final static String[] phonePermissions = {
        Manifest.permission.READ_PHONE_STATE
    };

    /**
     * CAMERA模块所需要的权限
     */
    private final static String[] cameraPermissions = {
        Manifest.permission.CAMERA
    };


    /**
     * LOCATION模块所需要的权限
     */
    private final static String[] locationPermissions = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * CP_CAMERA模块所需要的权限
     */
    private final static String[] cpCameraPermissions = {
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    };

    /**
     * CP_FILEMANAGER模块所需要的权限
     */
    private final static String[] cpFileManagerPermissions = {
        Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Module to required permissions; BAIDU, APPMARKET and, until setCpTmpPermissions runs, CP_TMP
     * have no entry, and the lookups below treat a missing entry as illegal input.
     */
    private static Map<Module, String[]> modulePermissions = new HashMap<>();

    static {
        modulePermissions.put(Module.ALL, allPermissions);
        modulePermissions.put(Module.AD, adPermissions);
        modulePermissions.put(Module.TELECOM, telecomPermissions);
        modulePermissions.put(Module.UP, upPermissions);
        modulePermissions.put(Module.PUSH, pushPermissions);
        modulePermissions.put(Module.HWPAY, hwpayPermissions);
        modulePermissions.put(Module.UPDATE, updatePermissions);
        modulePermissions.put(Module.VSIM, vsimPermissions);
        modulePermissions.put(Module.LOG, logPermissions);
        modulePermissions.put(Module.PHONE, phonePermissions);
        modulePermissions.put(Module.CAMERA, cameraPermissions);
        modulePermissions.put(Module.LOCATION, locationPermissions);
        modulePermissions.put(Module.CP_CAMERA, cpCameraPermissions);
        modulePermissions.put(Module.CP_FILEMANAGER, cpFileManagerPermissions);
    }

    /**
     * CP模块临时特殊设置需要的权限
     */
    public static void setCpTmpPermissions(String[] cpTmpPermissions) {
        // Replaces any earlier CP_TMP list; until this runs, CP_TMP checks get null and count as
        // not granted.
        modulePermissions.remove(Module.CP_TMP);
        modulePermissions.put(Module.CP_TMP, cpTmpPermissions);
    }


    /**
     * 判断应用当前环境是否支持Android M动态权限机制
     * 当前手机系统>=23才支持动态权限机制
     *
     * @return true: 支持，false：不支持
     */
    public static boolean isRuntimePermissionSupported() {
        boolean isSupported = false;
        // Runtime permissions start at API 23 (M); below it, manifest permissions are granted at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isSupported = true;
        }

        return isSupported;
    }

    /**
     * 根据权限集合，获取未被授权的权限名称（支持单个和多个）
     *
     * @param context     应用上下文
     * @param permissions 要判定的权限集合
     * @return 未被授权的权限名称集合
     */
    public static List<String> getDeniedPermissions(Context context, String[] permissions) {
        // Null signals bad input and differs from an empty list, which means every permission
        // checked is granted.
        if (context == null || permissions == null || permissions.length == 0) {
            Logger.buildHeader(TAG, "illegal params");
            return null;
        }

        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            int state = ContextCompat.checkSelfPermission(context, permission);
            Logger.buildHeader(TAG, "permission:" + permission + " state:" + state);
            // 以skytone开头的权限不计入未授权
            if (permission.startsWith("skytone")) {
                Logger.warn(TAG, "Permisiion is startsWith skytone");
            } else if (state != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }

        return deniedPermissions;
    }

    /**
     * 根据模块，获取未被授权的权限名称
     *
     * @param context 应用上下文
     * @param module  模块
     * @return 未被授权的权限名称集合
     */
    public static List<String> getDeniedPermissionsByModule(Context context, Module module) {
        // Null for a null context or a module with no entry; PermissionCheckUtils reads it as not
        // granted.
        if (context == null || !modulePermissions.containsKey(module)) {
            Logger.buildHeader(TAG, "illegal params");
            return null;
        }
        // 所有的权限
        String[] permissions = modulePermissions.get(module);
        // 没有授予的权限
        List<String> deniedPermissions = new ArrayList<>();
        // 检测并添加没有授予的权限
        for (String permission : permissions) {
            int state = ContextCompat.checkSelfPermission(context, permission);
            Logger.buildHeader(TAG, "permission:" + permission + " state:" + state);
            if (state != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }

        // Example: TELECOM with only phone state granted returns a list holding
        // ACCESS_COARSE_LOCATION; an empty list means all are granted.
        return deniedPermissions;
    }

    /**
     * 根据模块请求相应的权限
     * 当请求列表为空时，返回不做请求不用等待返回结果，不能只根据返回码判定是否授权
     *
     * @param activity    当前activity
     * @param module      模块
     * @param requestCode requestPermission结果回调的requestCode
     * @return 300000 已发起请求，300001 无需请求，300002 参数非法
     */
    public static int requestModulePermissions(Activity activity, Module module, int requestCode) {
        // 300002 for a null, destroyed or finishing activity or an unmapped module;
        // PermissionCheckUtils then skips waiting.
        if (!isActivityAlive(activity) || !modulePermissions.containsKey(module)) {
            Logger.buildHeader(TAG, "illegal params");
            return 300002;
        }
        Logger.buildHeader(TAG, "requestPermissions 1");
        List<String> deniedPermissions = getDeniedPermissionsByModule(activity, module);
        if (deniedPermissions == null || deniedPermissions.isEmpty()) {
            Logger.buildHeader(TAG, "no need request permission");
            // 300001 when everything is already granted, so no result will come back.
            return 300001;
        }
        // Location permissions are requested at most once per interval. Example: VSIM missing
        // coarse location and phone state, with the last location request 10 hours ago under the
        // 48-hour default, requests only READ_PHONE_STATE.
        boolean reachRequestInterval = isRequestIntervalElapsed();
        List<String> filteredPermission;
        if (containsLocationPermission(deniedPermissions) && !reachRequestInterval) {
            filteredPermission = filterLocationPermissions(deniedPermissions);
        } else {
            filteredPermission = new ArrayList<>(deniedPermissions);
        }
        // If only location permissions were missing and were filtered out (e.g. LOCATION inside
        // the interval), nothing is requested and 300001 is returned.
        if (ArrayUtils.isEmpty4(filteredPermission)) {
            Logger.info(TAG, "after filter, no need request permission");
            return 300001;
        }
        if (containsLocationPermission(filteredPermission)) {
            // Stamped only when location is actually asked for, so the interval counts from the
            // last real location request.
            SkytoneSpManager.setRequestLocationPermissionsTimestamp(System.currentTimeMillis());
        }
        Logger.buildHeader(TAG, "do requestPermissions");
        // Returns at once; the user's answer arrives later through the activity with this
        // requestCode, and PermissionCheckUtils waits for a broadcast carrying it.
        ActivityCompat.requestPermissions(activity, filteredPermission.toArray(new String[0]), requestCode);
        return 300000;
    }

    /**
     * Copies the list without ACCESS_COARSE_LOCATION and ACCESS_FINE_LOCATION, keeping the rest in
     * order.
     */
    private static List<String> filterLocationPermissions(List<String> deniedPermissions) {
        List<String> filteredPermission = new ArrayList<>();
        if (ArrayUtils.isEmpty4(deniedPermissions)) {
            return filteredPermission;
        }
        for (String permission : deniedPermissions) {
            if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission) ||
                    Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                Logger.info(TAG, "filter per " + permission);
                continue;
            }
            filteredPermission.add(permission);
        }
        return filteredPermission;
    }

    /**
     * 是否某个模块的权限被拒绝且不再提示,这个函数有一个假设向系统询问过才会返回为true
     *
     * @param activity 拥有权限的acticity
     * @param module   模块
     * @return true 表示权限被拒绝且不再提示
     */
    public static boolean isPermissionPermanentlyDenied(Activity activity, Module module) {
        // A dead activity or an unmapped module reports false.
        if (!isActivityAlive(activity) || !modulePermissions.containsKey(module)) {
            Logger.buildHeader(TAG, "illegal params");
            return false;
        }

        boolean isDenied = false;
        String[] permissions = modulePermissions.get(module);
        if (permissions.length > 0) {
            // Only the first permission of the module's list is consulted; for VSIM that is
            // ACCESS_COARSE_LOCATION, and READ_PHONE_STATE is not looked at here.
            boolean isShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0]);
            // A false rationale alone also fits a never-asked permission, so the stored marker
            // must be set as well; this class only reads that marker.
            isDenied = !isShow && SkytoneSpManager.isFlagEnabled(buildRequestedKey(permissions[0], activity));
        }

        return isDenied;
    }

    /**
     * Build key to mark permission has requested.
     *
     * @param permission Permission name.
     * @param activity   The activity of current page.
     * @return Key of permission.
     */
    public static String buildRequestedKey(String permission, Activity activity) {
        // Below Android 8.0, the key is built from the permission group name when available.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                PackageManager packageManager = activity.getPackageManager();
                if (packageManager != null) {
                    PermissionInfo permissionInfo = packageManager.getPermissionInfo(permission, PackageManager
                        .GET_META_DATA);
                    // An empty or absent group keeps the plain permission name.
                    if (!TextUtils.isEmpty(permissionInfo.group)) {
                        permission = permissionInfo.group;
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // On lookup failure the plain permission name is kept for the key.
                Logger.error(TAG, "Get permissionInfo by PackageManager failed.");
            }
        }

        // Example on API 26 or later: READ_PHONE_STATE gives
        // HasRequestedAndroidPermission::android.permission.READ_PHONE_STATE.
        return KEY_HAS_REQUESTED_PERMISSION + permission;
    }

    /**
     * 判断activity是否活着，只针对API17版本及以上版本
     *
     * @param activity activity对象
     * @return 当activity为null或者已经销毁或者已经finish返回false
     */
    private static boolean isActivityAlive(Activity activity) {
        // isDestroyed needs API 17.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return false;
        }
        return true;
    }

    /**
     * 判断两次定位权限动作是否达到了配置的间隔时间限制
     *
     * @return true表示没有在间隔内对应需要进行权限动作，false则代表可能在短时间内进行过权限操作了
     */
    public static boolean isRequestIntervalElapsed() {
        long lastTimestamp = SkytoneSpManager.getRequestLocationPermissionsTimestamp();
        // The configured interval is in seconds and is converted to milliseconds here.
        int localInterval = Hive.INST.route(PermissionsService.class)
                .getPermissionRequestInterval() * 1000;
        long currentTimestamp = System.currentTimeMillis();
        Logger.info(TAG,"localInterval " + localInterval + " ,lastTimestamp: " +  lastTimestamp +
                " , currentTimestamp: " + currentTimestamp);
        // 未配置间隔时默认48小时
        return currentTimestamp - lastTimestamp > (localInterval <= 0 ? 172800000 : localInterval);
    }

    /**
     * 检查列表中是否包含定位权限
     *
     * @param permissions 权限list
     * @return true代表包含 false代表不包含
     */
    public static boolean containsLocationPermission(List<String> permissions) {
        // Exact string match on either location permission; the list must not be null.
        return permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
