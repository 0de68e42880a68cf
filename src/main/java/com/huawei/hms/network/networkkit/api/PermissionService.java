package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.easy.permission.PermissionGranter;
import com.huawei.hicloud.easy.permission.Result;
import com.huawei.hiskytone.constants.PermissionModule;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 权限相关的服务
 *
 */
public interface PermissionService {
    /**
     * Action string spelling must match whatever receives it, including "PERMISSON".
     */
    String ACTION_PERMISSION_REFUSE = "com.huawei.hiskytone.PERMISSON_REFUSE";

    /**
     * Resolves the implementation through ServiceLocator on each call.
     */
    static PermissionService get() {
        return ServiceLocator.getService(PermissionService.class);
    }

    /**
     * 权限结果检查
     * @param granter PermissionGranter
     * @param permissions 权限列表
     * @return 权限结果检查
     */
    boolean checkPermissionsGranted(PermissionGranter granter, String[] permissions);

    /**
     * 权限请求
     * @param granter PermissionGranter
     * @param needRedirectSettingPage 是否需要跳转系统设置窗口
     * @return 异步请求
     */
    AsyncTasks<Boolean> requestPermission(PermissionGranter granter,
        boolean needRedirectSettingPage);

    /**
     * 是否允许权限通知
     * @return 是否允许权限通知
     */
    boolean isPermissionAllowed();

    /**
     * 检查是否拒绝了所有必须申请的权限
     * @return 是否拒绝了所有必须申请的权限
     */
    boolean isPermissionDenied();

    /**
     * 过滤拒绝的权限
     * @param permissionList 权限列表
     * @return 被拒绝的权限列表
     */
    List<String> filterDeniedPermissions(String[] permissionList);

    /**
     * 请求权限及结果
     * @param granter PermissionGranter
     * @param needRedirectSettingPage 是否需要跳转系统设置窗口
     * @return 异步请求权限结果
     */
    AsyncTasks<Boolean> requestPermissionsWithOptions(PermissionGranter granter, String[] permissions,
        boolean needRedirectSettingPage, boolean checkPermissionGuide);

    /**
     * 请求权限及结果
     * @param granter PermissionGranter
     * @return 异步请求权限结果
     */
    AsyncTasks<Map<Result, Set<String>>> requestPermissionResults(PermissionGranter granter, String[] permissions);

    /**
     * 能否展示理由
     * @return true:可以展示 , false:不可以展示
     */
    boolean shouldShowRationale();

    /**
     * 判断单个模块对应权限是否同意
     * @param module 模块
     * @return true 用户同意 false 用户拒绝
     */
    boolean isModuleGranted(PermissionModule module);

    /**
     * 请求模块对应的权限
     * @param granter 请求权限实现
     * @param module 模块
     * @param needRedirectSettingPage 是否需要跳转系统设置窗口
     * @return 异步结果
     */
    AsyncTasks<Boolean> requestModuleGranted(PermissionGranter granter, PermissionModule module,
        boolean needRedirectSettingPage);

    /**
     * 请求模块对应的权限
     * @param granter
     * @param module
     * @param needRedirectSettingPage 是否需要跳转系统设置窗口
     * @return 异步结果
     */
    AsyncTasks<Set<String>> requestModulePermissions(PermissionGranter granter, PermissionModule module,
        boolean needRedirectSettingPage);

    /**
     * 检查权限结果
     * @param granter PermissionGranter
     * @return 权限结果检查
     */
    Result checkPermissionResult(PermissionGranter granter);

    /**
     * 获取模块对应的权限
     * @param module 模块
     * @return 权限列表
     */
    List<String> getModulePermissions(PermissionModule module);
}
