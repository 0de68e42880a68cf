package com.huawei.hiskytone.ui.h5;

import android.Manifest;

import com.huawei.hicloud.databinding.viewmodel.LifecycleStatusObserver;
import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hicloud.easy.permission.Result;
import com.huawei.hiskytone.constants.PermissionModule;
import com.huawei.hiskytone.dialog.PermissionDeniedReconfirmDialog;
import com.huawei.hiskytone.dialog.PermissionForCPDialog;
import com.huawei.hiskytone.logic.cp.CpPermissionChecker;
import com.huawei.hiskytone.model.bo.cp.CpPermissionBean;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.Policy;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * H5 permission check and Request helper
 */

public class H5PermissionHelper {
    private static final String TAG = "H5PermissionHelper";

    // Runs the action once, the next time the page resumes (e.g. back from the system settings)
    private static void addResumeListener(ViewModelEx viewModel, Action2 action) {
        viewModel.addStatusListener(new LifecycleStatusObserver.LifecycleStatusListener() {
            @Override
            public void onResume() {
                super.onResume();
                viewModel.removeStatusListener(this);
                action.call();
            }
        });
    }

    /**
     * 判断CP 已授予权限
     *
     * @param policy     the cp policy
     * @param permission the permission
     * @return the AsyncTask
     */
    public static AsyncTasks<Boolean> checkCpPermission(ViewModelEx viewModel, Policy policy,
                                                        String source, boolean checkFlag, String[] permission) {
        AsyncTasks<Boolean> cpCheckTask = new AsyncTasks<>();

        // A null bean means nothing needs the user's confirmation, and the task completes with
        // true at once.
        CpPermissionBean cpPermissionBean = CpPermissionChecker.checkCpPermission(policy,
                Arrays.asList(permission));
        if (cpPermissionBean != null) {
            // 弹框
            Logger2.info(TAG, "checkRequestPermission: show PermissionForCPDialog ...");
            PermissionForCPDialog pd = new PermissionForCPDialog(policy, cpPermissionBean,
                    source, checkFlag, isAgree -> onCpCheckResult(cpCheckTask, isAgree));
            viewModel.show(pd);
        } else {
            Logger2.info(TAG, "checkCpPermission cpPermissionBean is  null, load url！");
            cpCheckTask.setResult(0, true);
        }

        return cpCheckTask;
    }

    /**
     * Permission check and request.
     *
     * @param viewModel the ViewModel
     * @param permission the permission to check and request 检测和请求的权限
     * @param policy the policy 权限声明结构
     * @param source the permission source H5 or native
     * @param checkFlag the flag to check permission 是否检测权限
     * @return the AsyncTask
     */
    public static AsyncTasks<Boolean> checkRequestPermission(ViewModelEx viewModel,
                                                             String[] permission, Policy policy, String source, boolean checkFlag) {
        // 查找CP 已授予，不需要确认的权限，缩小待校验的权限类别
        Set<String> cpPermissions = new HashSet<>();
        // Passed twice to categorizePermissions, so both kinds of outcome go into this one set.
        Set<String> permissionsNotKnown = new HashSet<>();
        Set<String> normalPermissions = new HashSet<>();
        // Only names starting with "skytone" go into cpPermissions; every other name goes into
        // normalPermissions.
        splitPermissions(permission, normalPermissions, cpPermissions);

        // App 已授予的权限也加入CP 权限校验
        viewModel.getPermissionGranter().categorizePermissions(
                normalPermissions.toArray(new String[0]), cpPermissions, permissionsNotKnown,
                permissionsNotKnown);

        // 先校验App 权限
        final Set<String> allOfOwnPermissions = permissionsNotKnown;
        // If the app still lacks some permissions, they are requested first and the CP check runs
        // only after all are granted.
        if (!allOfOwnPermissions.isEmpty()) {
            String[] permissionArray = allOfOwnPermissions.toArray(new String[0]);
            // 判断普通校验位置权限
            List<String> locationPermissionList = new ArrayList<>();
            List<String> denialPermissionsWithoutLocations = new ArrayList<>();
            // Location permissions are not requested here; verifyLocationPermissions checks them
            // through the location module instead.
            for (String locationPermission : permissionArray) {
                if (locationPermission.equals(Manifest.permission.ACCESS_FINE_LOCATION) ||
                        locationPermission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    locationPermissionList.add(locationPermission);
                } else {
                    denialPermissionsWithoutLocations.add(locationPermission);
                }
            }
            Logger2.info(TAG, "locationPermissionList.size: " +
                    locationPermissionList.size());
            Logger2.info(TAG, "denialPermissionsWithoutLocations.size: " +
                    denialPermissionsWithoutLocations.size());
            String[] permissionArrayWithoutLocations = denialPermissionsWithoutLocations.
                    toArray(new String[denialPermissionsWithoutLocations.size()]);

            return requestGrantedPermissions(viewModel, permissionArrayWithoutLocations,
                    PermissionService.get().checkPermissionsGranted(viewModel.getPermissionGranter(),
                            permissionArrayWithoutLocations))
                    .thenCompose(result -> verifyLocationPermissions(locationPermissionList, permissionArrayWithoutLocations,
                            policy, result))
                    .thenCompose(result -> mergeBetweenAppAndCpPermissions(viewModel, policy, source, checkFlag,
                            permission, result));
        } else if (!cpPermissions.isEmpty()) {
            Logger2.debug(TAG, "checkRequestPermission: all Permissions app granted, start cp check");
            return checkCpPermission(viewModel, policy, source, checkFlag,
                    cpPermissions.toArray(new String[0]));
        } else {
            Logger2.warn(TAG, "checkRequestPermission: no any permission need to granted");
            // No permission left to grant gives false, not true.
            return AsyncTasks.completed(false);
        }
    }

    /**
     * 拆分权限列表
     * @param normalPermissions 要请求的权限
     * @param noneCpPermissions 非cp权限
     * @param cpPermissions cp权限
     */
    private static void splitPermissions(String[] normalPermissions, Set<String> noneCpPermissions,
                                         Set<String> cpPermissions) {
        // 区分是cp权限还是其他权限，分别做不同处理
        for (String n : normalPermissions) {
            if (n.startsWith("skytone")) {
                cpPermissions.add(n);
            } else {
                noneCpPermissions.add(n);
            }
        }
    }

    /**
     * CP校验结果
     *
     * @param cpCheckTask the async of cp result
     * @param isAgree     dialog confirm click result:isAgree user agree
     */
    private static void onCpCheckResult(AsyncTasks<Boolean> cpCheckTask, boolean isAgree) {
        Logger2.debug(TAG, "checkRequestPermission : PermissionForCPDialog OnCpCheckResult: isAgree =" + isAgree);
        cpCheckTask.setResult(0, isAgree);
    }

    /**
     * 合并AppPermission 和 CP权限结果，检查CP权限，判断CP 是否已授予
     *
     * @param viewModel        the ViewModel
     * @param policy           the policy
     * @param source           the permission source H5 or native
     * @param checkFlag        the flag to check permission 是否检测权限
     * @param normalPermission the origal permission的原始权限列表
     * @param result           AppPermission合并结果
     * @return 和CP 权限合并校验结果
     */
    private static AsyncTasks<Boolean> mergeBetweenAppAndCpPermissions(ViewModelEx viewModel,
                                                                       Policy policy, String source, boolean checkFlag, String[] normalPermission,
                                                                       AsyncTasks.TaskResult<Boolean> result) {
        // A failed or missing result counts as not granted.
        boolean isAllowGranted = CallResults.getBooleanResult(result, false);
        if (isAllowGranted) {
            // 开始校验合作方权限， 和APP权限合并结果
            return checkCpPermission(viewModel, policy, source, checkFlag, normalPermission);
        }
        return AsyncTasks.completed(false);
    }

    /**
     * 校验位置权限，汇总App 权限申请结果
     *
     * @param locationPermissionList the location permissions
     * @param permission             the app permissions not granted before the request
     * @param policy                 the policy
     * @param callResult             the permission request result
     * @return whether all app permissions are granted
     */
    private static AsyncTasks<Boolean> verifyLocationPermissions(List<String> locationPermissionList,
                                                                 String[] permission, Policy policy,
                                                                 AsyncTasks.TaskResult<Map<Result, Set<String>>> callResult) {
        // With no result, the default map has no GRANTED entry, so the granted count becomes 0.
        Set<String> grantedPermissions = CallResults.getResult2(callResult,
                Collections.singletonMap(Result.DENIED, Collections.emptySet())).get(Result.GRANTED);
        AsyncTasks<Boolean> asyncTasks = new AsyncTasks<>();
        int grantedCount = CollectionUtils.sizeOfCollection(grantedPermissions);
        // An empty location list makes this true, as no location permission is needed then.
        boolean locationPermissionGranted = locationPermissionList.isEmpty() ||
                PermissionService.get().isModuleGranted(PermissionModule.LOCATION);
        Logger2.info(TAG, "locationPermissionGranted: " + locationPermissionGranted);
        // Example: three requested and three granted, with location granted, gives true; 3:2 gives
        // false.
        boolean isAllowGranted = grantedCount > 0 && grantedCount == permission.length
                && locationPermissionGranted;

        Logger2.info(TAG, "checkRequestPermission: permission granted.(" + (isAllowGranted ?
                "Success" : "Fail") + "), " + permission.length + ":" + grantedCount);
        if (isAllowGranted && policy != null) {
            CpPermissionChecker.saveCpPermission(policy.getPartnerID(), new ArrayList<>(grantedPermissions));
        }
        asyncTasks.setResult(0, isAllowGranted);
        return asyncTasks;
    }

    /**
     * 发起权限申请
     *
     * @param viewModel       The viewModel
     * @param permissionArray The Permission Array
     * @param isConfiguration whether permissions denied forever are handled through the settings
     * @return The permission request result Map
     */
    private static AsyncTasks<Map<Result, Set<String>>> requestGrantedPermissions(
            ViewModelEx viewModel, String[] permissionArray,
            boolean isConfiguration) {
        return PermissionService.get().requestPermissionResults(viewModel.getPermissionGranter(),
                permissionArray).thenCompose(result -> onPermissionResult(viewModel, result, isConfiguration));
    }

    /**
     * 权限申请结果处理
     *
     * @param viewModel the view model
     * @param result    合并权限申请结果
     * @return the permission request result Map
     */
    private static AsyncTasks<Map<Result, Set<String>>> onPermissionResult(
            ViewModelEx viewModel, AsyncTasks.TaskResult<Map<Result, Set<String>>> result,
            boolean isConfiguration) {
        Map<Result, Set<String>> decideResults = CallResults.getResult2(result,
                Collections.singletonMap(Result.DENIED, Collections.emptySet()));

        // With isConfiguration true, permissions the user has denied for good lead to the settings
        // dialog instead of being returned as they are.
        if (isConfiguration) {
            // 权限申请结果映射
            return handleDeniedForever(viewModel, decideResults);
        } else {
            AsyncTasks<Map<Result, Set<String>>> decideResultsTask = new AsyncTasks<>();
            decideResultsTask.setResultFrom(result);
            return decideResultsTask;
        }
    }

    /**
     * Deny and not reminder processing
     *
     * @param viewModel       viewModel
     * @param permissionMap   The Map of the granted permissions.
     * @return The permission request result Map
     */
    private static AsyncTasks<Map<Result, Set<String>>> handleDeniedForever(ViewModelEx viewModel,
                                                                            Map<Result, Set<String>> permissionMap) {
        AsyncTasks<Map<Result, Set<String>>> result = new AsyncTasks<>();

        Set<String> deniedForeverSet = permissionMap.get(Result.DENIED_FOREVER);
        // Nothing was denied for good, so the original map is returned with no dialog shown.
        if (CollectionUtils.isCollectionEmpty(deniedForeverSet)) {
            result.setResult(0, permissionMap);
            return result;
        }

        String[] deniedForeverPermissions = deniedForeverSet.toArray(new String[0]);
        // 权限请求拒绝被永久被拒，弹框提醒用户，进入设置界面处理开关
        PermissionDeniedReconfirmDialog denialReconfirmDialog = new PermissionDeniedReconfirmDialog(
                deniedForeverPermissions);
        denialReconfirmDialog.addDismissAction(confirmDialogisAgree -> onConfigDialogDismiss(result,
                permissionMap, confirmDialogisAgree));
        denialReconfirmDialog.setNegativeAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.debug(TAG, "onNegativeClick");
                // The negative button completes the task with the unchanged map.
                result.setResult(0, permissionMap);
                return super.shouldDismiss();
            }

        });
        denialReconfirmDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.debug(TAG, "onPositiveClick");

                // 注册应用回到前台回调
                addResumeListener(viewModel,
                        () -> requestAndHandleResult(viewModel, permissionMap, result));
                return super.shouldDismiss();
            }

            /**
             * 从设置返回，结果处理
             *
             * @param permissionMap The original permission request result
             * @param asyncTask     The task to complete with the merged result
             * @param callResult    The result of the request after returning from the settings
             */
            private void handleAppSettingBack(Map<Result, Set<String>> permissionMap,
                                              AsyncTasks<Map<Result, Set<String>>> asyncTask,
                                              AsyncTasks.TaskResult<Map<Result, Set<String>>> callResult) {
                Map<Result, Set<String>> fromSysSet = CallResults.getResult2(callResult,
                        Collections.singletonMap(Result.DENIED, Collections.emptySet()));
                Logger2.debug(TAG, "AppSetting DetailBack: Permission =" + fromSysSet);
                for (Result key : Result.values()) {
                    // 合并结果到源权限请求结果
                    Set<String> oldSet = fromSysSet.get(key);
                    // Outcomes with no permissions in the new result are skipped.
                    if (CollectionUtils.isCollectionEmpty(oldSet)) {
                        continue;
                    }
                    // When the key is missing, a new set is put into the map for it.
                    Set<String> newSet = permissionMap.computeIfAbsent(key, k -> new HashSet<>());
                    newSet.addAll(oldSet);
                }
                asyncTask.setResult(0, permissionMap);
            }

            private void requestAndHandleResult(ViewModelEx viewModel,
                                                Map<Result, Set<String>> permissionMap,
                                                AsyncTasks<Map<Result, Set<String>>> asyncTask) {
                // 再次申请权限，以获取用户开启的权限
                requestGrantedPermissions(viewModel, deniedForeverPermissions,
                        true).observe(callResult -> handleAppSettingBack(permissionMap, asyncTask,
                        callResult));
            }
        });
        viewModel.show(denialReconfirmDialog);
        return result;
    }

    /**
     * Internal dialog processing, processing after closing.
     *
     * @param result     The result
     * @param agreement  The agreement
     * @param permission The permission
     */
    private static void onConfigDialogDismiss(AsyncTasks<Map<Result, Set<String>>> result,
                                               Map<Result, Set<String>> permission, Boolean agreement) {
        // The dismiss callback completes the task only when the flag is true; the button actions
        // handle the other cases.
        if (agreement) {
            Logger2.info(TAG, "Error ConfigChange dialog dismiss. ");
            result.setResult(0, permission);
        }
    }
}
