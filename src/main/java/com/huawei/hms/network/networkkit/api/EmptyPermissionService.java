/*
 * Fallback permission service for the default region flavor, registered as a hub service in the
 * PermissionService group. Each of its thirteen methods logs a warning under one tag and answers
 * without touching the system. Boolean checks return false, asynchronous requests come back
 * already completed, result lookups report DENIED, and the two list getters return null. No state
 * is kept, so calls can come in any order.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.easy.permission.PermissionGranter;
import com.huawei.hicloud.easy.permission.Result;
import com.huawei.hiskytone.constants.PermissionModule;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@HiSkyToneFlavor(region=Region.DEFAULT) @HubService(group=PermissionService.class) public class EmptyPermissionService implements PermissionService
{
    /**
     * The warn calls below repeat this literal rather than reading TAG, so changing TAG alone does
     * not change the logged tag.
     */
    private static final String TAG = "PermissionServiceEmptyImpl";
    
    public EmptyPermissionService() {
        super();
    }
    
    @Override
    public boolean isPermissionAllowed() {
        Logger.warn("PermissionServiceEmptyImpl", "checkPhoneGranted is no implement");
        return false;
    }
    
    @Override
    public AsyncTasks<Boolean> requestModuleGranted(PermissionGranter granter, PermissionModule module, boolean request) {
        Logger.warn("PermissionServiceEmptyImpl", "checkPermission is no implement, module =" + module);
        // The returned task is already completed with FALSE; granter and the request flag are
        // never read, and module appears only in the log text.
        return AsyncTasks.completed(Boolean.FALSE);
    }
    
    @Override
    public AsyncTasks<Boolean> requestPermission(PermissionGranter granter, boolean request) {
        Logger.warn("PermissionServiceEmptyImpl", "checkLocationPermission is no implement");
        return AsyncTasks.completed(Boolean.FALSE);
    }
    
    @Override
    public boolean checkPermissionsGranted(PermissionGranter granter, String[] permissions) {
        Logger.warn("PermissionServiceEmptyImpl", "shouldShowRequestPermissionRationale is no implement");
        return false;
    }
    
    @Override
    public Result checkPermissionResult(PermissionGranter granter) {
        Logger.warn("PermissionServiceEmptyImpl", "checkPhonePermission is no implement");
        // DENIED comes back for any granter, including null, because the argument is not read.
        return Result.DENIED;
    }
    
    @Override
    public AsyncTasks<Set<String>> requestModulePermissions(PermissionGranter granter, PermissionModule module, boolean request) {
        Logger.warn("PermissionServiceEmptyImpl", "checkPermission is no implement,module =" + module);
        // module must be non-null because its permissions are read here. The HashSet keeps each of
        // the module's permissions once, dropping duplicates, and the task is returned already
        // completed.
        HashSet<String> permissions = new HashSet<>();
        Collections.addAll(permissions, module.getPermissions());
        return AsyncTasks.completed(permissions);
    }
    
    @Override
    public boolean isModuleGranted(PermissionModule module) {
        Logger.warn("PermissionServiceEmptyImpl", "checkPermissionGranted is no implement, module =" + module);
        return false;
    }
    
    @Override
    public AsyncTasks<Boolean> requestPermissionsWithOptions(PermissionGranter granter, String[] permissions, boolean request, boolean showRationale) {
        Logger.warn("PermissionServiceEmptyImpl", "checkPermission is no implement");
        return AsyncTasks.completed(Boolean.FALSE);
    }
    
    @Override
    public boolean isPermissionDenied() {
        // Returns false, as isPermissionAllowed does, so a caller that checks both sees neither
        // allowed nor denied.
        Logger.warn("PermissionServiceEmptyImpl", "isLocationRequestLimitInvalid is no implement");
        return false;
    }
    
    @Override
    public AsyncTasks<Map<Result, Set<String>>> requestPermissionResults(PermissionGranter granter, String[] permissions) {
        Logger.warn("PermissionServiceEmptyImpl", "checkRequestPermission is no implement");
        // permissions must be non-null because Collections.addAll iterates it. Every requested
        // name goes under the single DENIED key, and no other Result has an entry, so a get on
        // another key yields null. Example: {"a","b","a"} gives {DENIED=[a, b]}.
        HashSet<String> denied = new HashSet<>();
        Collections.addAll(denied, permissions);
        Map<Result, Set<String>> results = new HashMap<>();
        results.put(Result.DENIED, denied);
        return AsyncTasks.completed(results);
    }
    
    @Override
    public List<String> getModulePermissions(PermissionModule module) {
        Logger.warn("PermissionServiceEmptyImpl", "getDeniedPermissions is no implement,module=" + module);
        // Returns null rather than an empty list, so callers must null-check before iterating.
        return null;
    }
    
    @Override
    public boolean shouldShowRationale() {
        Logger.warn("PermissionServiceEmptyImpl", "mustRequirePhonePermission");
        return false;
    }
    
    @Override
    public List<String> filterDeniedPermissions(String[] permissions) {
        Logger.warn("PermissionServiceEmptyImpl", "getDeniedPermissions is no implement");
        return null;
    }
}
