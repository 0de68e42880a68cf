/*
 * Sorts the given permissions into granted and not granted, optionally asks the user for the ones
 * not granted, and returns an async map from Result to permission sets. Before asking, location
 * permissions are held back if the last recorded location request is still within a configurable
 * interval. After the request finishes, the held-back permissions are re-checked and merged into
 * the result along with the permissions that were already granted. The interval check reads a
 * timestamp from shared preferences, and filterDeniedPermissions writes a new one once the
 * interval has passed.
 */
package com.huawei.hiskytone.permission;

import android.Manifest;
import android.util.ArraySet;

import com.huawei.hicloud.easy.permission.PermissionGranter;
import com.huawei.hicloud.easy.permission.Result;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * 权限检查和请求帮助类
 */
class PermissionCheckAndRequestHelper {
    private static final String TAG = "PermissionCheckAndRequestHelper";
    
    /**
     * 请求权限
     *
     * @param permissionGranter 权限授予者实例
     * @param permission        权限列表
     * @param shouldRequest     是否请求权限
     * @return 权限结果回调的异步任务
     */
    static AsyncTasks<Map<Result, Set<String>>> requestPermissions(PermissionGranter permissionGranter,
        String[] permission, boolean shouldRequest) {
        // 检查权限
        if (CollectionUtils.isEmptyStrings(permission)) {
            // When the array has nothing to check, the result completes at once with DENIED mapped
            // to an empty set, and the granter is never called.
            Logger2.warn(TAG, "requestPermissions: [" + Arrays.toString(permission) + "], "
                + "permission null");
            Map<Result, Set<String>> permissionMap = new HashMap<>();
            permissionMap.put(Result.DENIED, new HashSet<>());
            return AsyncTasks.completed(permissionMap);
        }
        
        // 已授予和已拒绝的权限
        Set<String> hasGrantedPermissions = new LinkedHashSet<>();
        // deniedPermissions is passed as both of the last two arguments, so permissions the
        // granter puts into either group end up in one set, and that set is later requested.
        Set<String> deniedPermissions = new LinkedHashSet<>();
        
        // 分类权限
        permissionGranter.categorizePermissions(permission, hasGrantedPermissions,
            deniedPermissions, deniedPermissions);
        
        // On the check-only path a key is added only when its set is non-empty, so the map can be
        // empty, unlike the empty-input case.
        if (!shouldRequest) {
            // 不需要请求权限 直接返回权限状态
            Map<Result, Set<String>> permissionMap = new HashMap<>();
            if (!CollectionUtils.isCollectionEmpty(hasGrantedPermissions)) {
                permissionMap.put(Result.GRANTED, hasGrantedPermissions);
            }
            if (!CollectionUtils.isCollectionEmpty(deniedPermissions)) {
                permissionMap.put(Result.DENIED, deniedPermissions);
            }
            Logger2.debug(TAG, "requestPermissions: (only check)  permission:["
                + Arrays.toString(permission) + "] = " + permissionMap);
            return AsyncTasks.completed(permissionMap);
        }
        
        // 过滤权限
        Set<String> filterDeniedPermission = filterDeniedPermissions(deniedPermissions);
        // filterDeniedPermissions has already removed held-back location permissions from
        // deniedPermissions, so it must run before the request below. If only location permissions
        // were missing, the request gets an empty set.
        Logger2.debug(TAG, "requestPermissions: (request...)  permission:["
            + Arrays.toString(permission) + "] filterDeniedPermission=" + filterDeniedPermission);
        
        // mergeResults adds the held-back and previously granted permissions to whatever the
        // request reports.
        return permissionGranter.request(deniedPermissions).thenApply(
            taskResult -> mergeResults(filterDeniedPermission, permissionGranter,
                hasGrantedPermissions, permission, taskResult));
    }

    /**
     * Returns the location permissions withheld from this request, and changes nothing if neither
     * is in the set. Within the interval, each present location permission moves out: denied
     * {CAMERA, FINE_LOCATION} becomes {CAMERA}, and {FINE_LOCATION} is returned. Once the interval
     * has passed, the current time is stored as the new start and location stays in the request.
     */
    private static Set<String> filterDeniedPermissions(Set<String> deniedPermissions) {
        Set<String> filterDeniedPermission = new ArraySet<>();
        
        if (!containsLocationPermission(deniedPermissions)) {
            return filterDeniedPermission;
        }
        if (!isRequestThresholdExceeded()) {
            // 添加权限到未授予集合
            Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION).forEach(permission ->
                    movePermission(deniedPermissions, filterDeniedPermission, permission));
            return filterDeniedPermission;
        }
        SkytoneSpManager.setRequestLocationPermissionsTimestamp(System.currentTimeMillis());
        
        return filterDeniedPermission;
    }
    
    private static boolean containsLocationPermission(Collection<String> permissions) {
        return permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) 
            || permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION);
    }
    
    /**
     * Returns true when more than the configured interval has passed since the stored location
     * request timestamp. The interval is in seconds and is multiplied by 1000 to get milliseconds.
     * A null params object, or a value of zero or less, gives 172800 s, which becomes 172,800,000
     * ms. If the timestamp was stored one hour ago, currentInterval is 3,600,000 and the result is
     * false.
     */
    static boolean isRequestThresholdExceeded() {
        // 权限申请间隔(秒)，未配置或无效时默认172800
        int intervalNum = Optional.ofNullable(ServiceGateway.get().queryServiceParams(true))
            .map(ServiceParams::getPermissionRequestInterval)
            .orElse(172800);
        
        int requestInterval = intervalNum > 0 ? intervalNum : 
            172800;
        int requestThreshold = requestInterval * 1000;
        
        long currentInterval = System.currentTimeMillis() - 
            SkytoneSpManager.getRequestLocationPermissionsTimestamp();
        Logger2.info(TAG, "requestThreshold " + requestThreshold + " ,currentInterval: "
            + currentInterval + " ,ThresholdLimitEnd= " + (currentInterval > requestThreshold));
        
        return currentInterval > requestThreshold;
    }
    
    /**
     * Checks the permission's current state and appends it to that Result's set, creating the set
     * only when the key is absent.
     */
    private static void classifyPermission(PermissionGranter permissionGranter,
                                           Map<Result, Set<String>> permissionsByResult, String permission) {
        Result result = permissionGranter.check(permission);
        Set<String> permissionList = permissionsByResult.getOrDefault(result, new LinkedHashSet<>());
        permissionList.add(permission);
        permissionsByResult.put(result, permissionList);
    }

    /**
     * Uses the request's map as the base, with a new HashMap as the fallback given to
     * CallResults.getResult2. Held-back location permissions are filed under whatever check
     * reports now, so one still not granted appears under a denied key without any prompt.
     * Permissions granted before the request are appended to GRANTED, and the result always
     * carries code 0.
     */
    private static TaskResult<Map<Result, Set<String>>> mergeResults(Set<String> filterDeniedPermission,
                                                                     PermissionGranter permissionGranter, Set<String> hasGrantedPermissions, String[] permission,
                                                                     TaskResult<Map<Result, Set<String>>> taskResult) {
        Map<Result, Set<String>> permissionResult = CallResults.getResult2(taskResult,
            new HashMap<>());
        filterDeniedPermission.forEach(permissionTmp ->
            classifyPermission(permissionGranter, permissionResult, permissionTmp));
        
        if (!CollectionUtils.isCollectionEmpty(hasGrantedPermissions)) {
            Set<String> permissionList = permissionResult.getOrDefault(Result.GRANTED, new LinkedHashSet<>());
            permissionList.addAll(hasGrantedPermissions);
            permissionResult.put(Result.GRANTED, permissionList);
        }
        
        Logger2.debug(TAG, "requestPermissions: (request.)  permission:["
            + Arrays.toString(permission) + "] permission=" + permissionResult);
        
        return new TaskResult<>(0, permissionResult);
    }
    
    /**
     * Adds to target only when the permission was actually in source, so a location permission
     * that was already granted is not re-checked later.
     */
    private static void movePermission(Set<String> source, Set<String> target, String permission) {
        if (source.remove(permission)) {
            target.add(permission);
        }
    }
}
