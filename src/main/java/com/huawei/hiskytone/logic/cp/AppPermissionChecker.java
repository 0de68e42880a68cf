/*
 * Runs a permission check for a partner's temporary permissions and reports the outcome through an
 * OnAppPermissionResult callback. checkPermissions first stores the requested permissions in
 * PermissionMgr, then starts a check for Module.CP_TMP. The check's listener turns the boolean
 * outcome into result code 1 or 3. notifyResult filters the permission list through
 * getPermissionsToRequest before calling back, and passes the untouched old list alongside it.
 */
package com.huawei.hiskytone.logic.cp;

import android.app.Activity;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.service.permission.Module;
import com.huawei.hiskytone.base.service.permission.PermissionCheckUtils;
import com.huawei.hiskytone.base.service.permission.PermissionMgr;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * app 模块的权限检查器
 */
public class AppPermissionChecker {
    /**
     * Does nothing when result is null. The second list is first reduced to its non-missing
     * entries, while oldpermission is passed on unchanged.
     */
    public static void notifyResult(final OnAppPermissionResult result, final int ret,
                                    final List<String> permission,
                                    final List<String> oldpermission,
                                    PermissionCheckUtils.PermissionCheckListener listener) {
        if (null != result) {
            result.onResult(ret, getPermissionsToRequest(permission), oldpermission, listener);
        }
    }

    /**
     * return the given permissions which are not reported as missing by PermissionCheckUtils
     */
    public static List<String> getPermissionsToRequest(List<String> permissions) {
        // Always returns a new list. Null or empty input yields an empty list.
        List<String> ret = new ArrayList<>();
        if (ArrayUtils.isEmpty(permissions)) {
            return ret;
        }

        List<String> missingPermission = PermissionCheckUtils
                .getMissingPermissions(
                        permissions.toArray(new String[permissions.size()]));
        // Keeps the input order and any duplicates, dropping only entries reported missing. For
        // example, given [A, B, C] with B missing, the result is [A, C].
        if (ArrayUtils.isEmpty(missingPermission)) {
            ret.addAll(permissions);
        } else {
            for (String permission : permissions) {
                if (!missingPermission.contains(permission)) {
                    ret.add(permission);
                }
            }
        }
        return ret;
    }

    /**
     * 将参数中的权限申请转换为提供给app模块的权限检查接口
     *
     * @param activity      发起检查的页面
     * @param partnerPermissionsParam cp定义的临时权限
     * @param result        结果回调
     */
    public static void checkPermissions(final Activity activity,
                                        String[] partnerPermissionsParam, final OnAppPermissionResult result, final List<String> oldpermission,
                                        boolean needRedirect, final PermissionCheckUtils.PermissionCheckListener listener) {

        // A null activity ends the call without ever invoking result, so callers get no callback
        // in that case.
        if (activity == null) {
            Logger.error("AppPermissionChecker", "checkPermission activity is null");
            return;
        }

        // 通过模块管理器进行临时权限的设置
        PermissionMgr.setCpTmpPermissions(partnerPermissionsParam);

        final PermissionCheckUtils permCheckUtils = new PermissionCheckUtils();
        final OnAppPermissionResult callback = result;
        PermissionCheckUtils.PermissionCheckListener permissionCheckListener
                = new PermissionCheckUtils.PermissionCheckListener() {
            @Override
            public void onPermissionResult(boolean isPermissionOk) {
                Logger.debug("AppPermissionChecker", "checkpermisson: onPermissionResult isPermissionOk = " + isPermissionOk);
                // On success the old list is passed as both arguments, so the callback gets its
                // non-missing subset and the full list. On failure code 3 comes with null, which
                // getPermissionsToRequest turns into an empty list.
                if (isPermissionOk) {
                    notifyResult(callback, 1,
                            oldpermission, oldpermission, listener);
                } else {
                    notifyResult(callback, 3, null, oldpermission, listener);
                }
            }
        };
        permCheckUtils.checkPermissionWithFlag(activity, Module.CP_TMP, needRedirect, permissionCheckListener);
    }

    /**
     * 权限检查结果回调接口
     */
    public interface OnAppPermissionResult {
        /**
         * 返回权限检查结果
         *
         * @param ret 结果
         * @param permisson 权限列表
         * @param permissionCheckListener 监听
         */
        void onResult(int ret, List<String> permisson, List<String> allPermisson,
                      PermissionCheckUtils.PermissionCheckListener permissionCheckListener);
    }
}
