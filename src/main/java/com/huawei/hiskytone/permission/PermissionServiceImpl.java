/*
 * Implements PermissionService on top of PermissionCheckAndRequestHelper and PermissionGranter.
 * The asynchronous methods create an AsyncTasks, post the helper call to the UI thread and return
 * the future at once. The helper's Result map is then completed into that future, either whole or
 * reduced to the union of DENIED and DENIED_FOREVER. The Boolean variants map an empty denied set
 * to true and anything else to false, and as side effects they set a location flag in shared
 * preferences or send local broadcasts. The synchronous checks build a PermissionGranter from the
 * application context and classify permissions directly.
 */
package com.huawei.hiskytone.permission;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hicloud.easy.permission.PermissionGranter;
import com.huawei.hicloud.easy.permission.Result;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.constants.PermissionModule;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.ClientConfigService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 权限服务实现
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = PermissionService.class)
public class PermissionServiceImpl implements PermissionService {
    private static final String TAG = "PermissionServiceImpl";
    
    /**
     * 请求权限并将结果交付给future
     */
    private static void requestPermissionsAndDeliver(PermissionGranter permissionGranter, String[] permission,
                                              AsyncTasks<Map<Result, Set<String>>> future) {
        // Always passes true, so missing permissions are requested. The helper's future is chained
        // rather than returned, so requestPermissionResults can hand back its own future before
        // the UI-thread work runs.
        PermissionCheckAndRequestHelper.requestPermissions(
            permissionGranter, permission, true).thenAccept(
            taskResult -> deliverDeniedResult(future, taskResult));
    }
    
    /**
     * Completes with code 0 in every case. The fallback given to CallResults.getResult2 is an
     * immutable single-entry map of DENIED to an empty set.
     */
    private static void deliverDeniedResult(AsyncTasks<Map<Result, Set<String>>> future,
                                            TaskResult<Map<Result, Set<String>>> taskResult) {
        Map<Result, Set<String>> deniedResult = CallResults.getResult2(taskResult,
            Collections.singletonMap(Result.DENIED, Collections.emptySet()));
        future.complete(0, deniedResult);
    }
    
    private AsyncTasks<Set<String>> checkPermissionsAsync(PermissionGranter permissionGranter,
        String[] permission, boolean request) {
        // The caller gets this future immediately. deliverDeniedPermissions completes it later
        // with the set of permissions not granted, once the helper work posted to the UI thread
        // finishes.
        AsyncTasks<Set<String>> future = new AsyncTasks<>();
        ThreadUtils.runOnUiThread(() ->
            requestAndDeliverPermissions(permissionGranter, permission, request, future));
        return future;
    }

    @Override
    public AsyncTasks<Boolean> requestPermission(PermissionGranter permissionGranter, boolean request) {
        Logger2.debug(TAG,"checkLocationPermission");
        return checkPermissionsAsync(permissionGranter, PermissionModule.LOCATION.getPermissions(), request)
            .thenApply(PermissionServiceImpl::mapLocationResult);
    }

    /**
     * Returns true when the denied set is null or empty. Otherwise it returns false, and the
     * apply-location flag is set the first time; later calls leave it set.
     */
    private static TaskResult<Boolean> mapLocationResult(final TaskResult<Set<String>> permissionResult) {
        Set<String> deniedResult = CallResults.getResult2(permissionResult,
            null);
        if (CollectionUtils.isCollectionEmpty(deniedResult)) {
            return new TaskResult<>(0, true);
        }
        if (!SkytoneSpManager.isApplyLocationPermissionFlag()) {
            SkytoneSpManager.setApplyLocationPermissionFlag(true);
        }

        return new TaskResult<>(0, false);
    }

    /**
     * Looks only as far as the first permission that is not GRANTED: the result is true if that
     * one is DENIED_FOREVER and false for any other result. [GRANTED, DENIED_FOREVER] gives true,
     * and [DENIED, DENIED_FOREVER] gives false. An empty array, or one where every permission is
     * granted, gives false.
     */
    @Override
    public boolean checkPermissionsGranted(PermissionGranter permissionGranter, String[] permissions) {
        if (CollectionUtils.isEmptyStrings(permissions)) {
            Logger2.warn(TAG,"shouldShowRequestPermissionRationale, permissions is null!");
            return false;
        }
        for (String permission : permissions) {
            Result result = permissionGranter.check(permission);
            if (result == Result.GRANTED) {
                continue;
            }
            if (result == Result.DENIED_FOREVER) {
                return true;
            }
            return false;
        }
        Logger2.warn(TAG,"shouldShowRequestPermissionRationale, !(do not prompt again after prohibition)");
        return false;
    }

    /**
     * Returns true when the account id from ClientConfigService is empty, or when the enabled VSim
     * sub id is 0 or greater. It returns false only when both checks fail.
     */
    @Override
    public boolean shouldShowRationale() {
        String deviceId = ClientConfigService.get().getAccountId();
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG,"requirePhonePermission deviceId: " + deviceId);
        }
        if (TextUtils.isEmpty(deviceId)) {
            Logger2.info(TAG,"requirePhonePermission: deviceId empty");
            return true;
        }
        int subId = VSimManager2.getVSimInitService().getEnabledVSimSubId();
        Logger2.info(TAG,"requirePhonePermission: VSim enable subId =" + subId);
        if (subId >= 0) {
            return true;
        }
        Logger2.debug(TAG,"no require PhonePermission");
        return false;
    }

    /**
     * Returns null, not an empty list, for an empty array. The same list is passed for both
     * not-granted groups and null for the granted one, so the result holds every permission that
     * is not granted.
     */
    @Override
    public List<String> filterDeniedPermissions(String[] permissions) {
        if (CollectionUtils.isEmptyStrings(permissions)) {
            return null;
        }
        
        List<String> deniedPermissions = new ArrayList<>();
        PermissionGranter grant = PermissionGranter.of(ApplicationContextHolder.getContext());
        grant.categorizePermissions(permissions, null, deniedPermissions, deniedPermissions);

        return deniedPermissions;
    }

    /**
     * Returns true when none of the module's permissions fall into either not-granted group.
     */
    @Override
    public boolean isModuleGranted(PermissionModule permissionModule) {
        List<String> deniedPermissions = new ArrayList<>();
        PermissionGranter grant = PermissionGranter.of(ApplicationContextHolder.getContext());
        grant.categorizePermissions(permissionModule.getPermissions(), null, deniedPermissions, deniedPermissions);

        return CollectionUtils.isCollectionEmpty(deniedPermissions);
    }

    /**
     * Only the first permission of the PHONE module is checked.
     */
    @Override
    public Result checkPermissionResult(PermissionGranter grant) {
        return grant.check(PermissionModule.PHONE.getPermissions()[0]);
    }

    /**
     * Returns only the module's permissions that are not yet granted, through
     * filterDeniedPermissions, or null if the module lists none.
     */
    @Override
    public List<String> getModulePermissions(PermissionModule permissionModule) {
        return filterDeniedPermissions(permissionModule.getPermissions());
    }

    /**
     * Returns true once the location request interval has passed since the stored timestamp. It
     * only reads the timestamp and never updates it.
     */
    @Override
    public boolean isPermissionDenied() {
        return PermissionCheckAndRequestHelper.isRequestThresholdExceeded();
    }

    /**
     * Returns true only when every PHONE module permission is granted.
     */
    @Override
    public boolean isPermissionAllowed() {
        return isModuleGranted(PermissionModule.PHONE);
    }

    @Override
    public AsyncTasks<Set<String>> requestModulePermissions(PermissionGranter permissionGranter,
        PermissionModule permissionModule, boolean request) {
        Logger2.debug(TAG,"checkPermission: module =" + permissionModule);
        // The future yields the module's denied set. With request false, nothing is asked and only
        // the current state is reported.
        return checkPermissionsAsync(permissionGranter, permissionModule.getPermissions(), request);
    }

    @Override
    public AsyncTasks<Map<Result, Set<String>>> requestPermissionResults(PermissionGranter permissionGranter,
        String[] permissions) {
        AsyncTasks<Map<Result, Set<String>>> future = new AsyncTasks<>();
        // Unlike the Set-returning methods, this always requests and delivers the helper's whole
        // Result map.
        ThreadUtils.runOnUiThread(() -> requestPermissionsAndDeliver(permissionGranter, permissions, future));
        return future;
    }

    @Override
    public AsyncTasks<Boolean> requestModuleGranted(PermissionGranter permissionGranter,
        PermissionModule permissionModule, boolean request) {
        Logger2.debug(TAG,"checkPermission: module =" + permissionModule);
        return checkPermissionsAsync(permissionGranter,
            permissionModule.getPermissions(), request)
            .thenApply(permissionResult ->
                mapModuleResult(permissionModule, permissionResult));
    }

    /**
     * An empty denied set gives true. Otherwise the result is false, with a side effect chosen by
     * module. LOCATION sets the apply flag the first time and sends nothing. LOCATION with the
     * flag already set, and any other module except PHONE, broadcasts permission_exception_action
     * with the denied array under permission_exception_id. PHONE sends nothing.
     */
    private static TaskResult<Boolean> mapModuleResult(PermissionModule permissionModule,
                                                       TaskResult<Set<String>> permissionResult) {
        Set<String> deniedResult = CallResults.getResult2(permissionResult,
            null);
        if (CollectionUtils.isCollectionEmpty(deniedResult)) {
            return new TaskResult<>(0, true);
        }
        
        String[] deniedPermissions = deniedResult.toArray(new String[0]);
        if ((permissionModule == PermissionModule.LOCATION)
                && !SkytoneSpManager.isApplyLocationPermissionFlag()) {
            SkytoneSpManager.setApplyLocationPermissionFlag(true);
        } else if (permissionModule != PermissionModule.PHONE) {
            Intent permission = new Intent();
            permission.putExtra("permission_exception_id", deniedPermissions);
            BroadcastUtils2.sendLocalActionIntent("permission_exception_action", permission);
        }
        return new TaskResult<>(0, false);
    }

    @Override
    public AsyncTasks<Boolean> requestPermissionsWithOptions(PermissionGranter permissionGranter,
        String[] permissions, boolean isRequest, boolean cpShowDialog) {
        return checkPermissionsAsync(permissionGranter, permissions, isRequest).thenApply(permissionResult ->
            mapShowDialogResult(cpShowDialog, permissionResult));
    }

    /**
     * An empty denied set gives true with no broadcast. Otherwise cpShowDialog chooses between the
     * permission_exception_action broadcast carrying the denied array and the bare refusal action,
     * and the result is false either way.
     */
    private static TaskResult<Boolean> mapShowDialogResult(boolean cpShowDialog, 
        TaskResult<Set<String>> permissionResult) {
        Set<String> deniedResult = CallResults.getResult2(permissionResult, null);
        if (CollectionUtils.isCollectionEmpty(deniedResult)) {
            return new TaskResult<>(0, true);
        }
        
        String[] deniedPermissions = deniedResult.toArray(new String[0]);
        Logger2.info(TAG, "cpShowDialog:" + cpShowDialog);
        if (cpShowDialog) {
            Intent permission = new Intent();
            permission.putExtra("permission_exception_id", deniedPermissions);
            BroadcastUtils2.sendLocalActionIntent("permission_exception_action", permission);
        } else {
            BroadcastUtils2.sendLocalAction("com.huawei.hiskytone.PERMISSON_REFUSE");
        }
        return new TaskResult<>(0, false);
    }


    /**
     * Works like requestPermissionsAndDeliver but passes the caller's request flag and completes a
     * Set future instead of a map future.
     */
    private static void requestAndDeliverPermissions(PermissionGranter permissionGranter,
                                                     String[] permission, boolean request,
                                                     AsyncTasks<Set<String>> future) {
        PermissionCheckAndRequestHelper.requestPermissions(
            permissionGranter, permission, request).thenAccept(
            taskResult -> deliverDeniedPermissions(future, taskResult));
    }

    /**
     * Joins DENIED and DENIED_FOREVER into a new HashSet and drops other keys such as GRANTED.
     * Location permissions the helper held back count here too if check still reports them denied,
     * even though no prompt was shown. When the fallback map is used, the set is empty, which
     * callers map to true. A null map completes the future with null.
     */
    private static void deliverDeniedPermissions(AsyncTasks<Set<String>> future,
                                                 TaskResult<Map<Result, Set<String>>> taskResult) {
        Map<Result, Set<String>> defaultEmptyMap = Collections.singletonMap(
            Result.DENIED, Collections.emptySet());
        Map<Result, Set<String>> permissionResult = CallResults.getResult2(
            taskResult, defaultEmptyMap);
        
        Logger2.debug(TAG,"accept: permissionResult =" + permissionResult);
        Set<String> deniedPermissions = null;
        if (permissionResult != null) {
            deniedPermissions = new HashSet<>();
            Set<String> permissions = permissionResult.get(Result.DENIED);
            if (!CollectionUtils.isCollectionEmpty(permissions)) {
                deniedPermissions.addAll(permissions);
            }
            permissions = permissionResult.get(Result.DENIED_FOREVER);
            if (!CollectionUtils.isCollectionEmpty(permissions)) {
                deniedPermissions.addAll(permissions);
            }
        }
        future.complete(0, deniedPermissions);
    }
}
