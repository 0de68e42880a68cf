/*
 * Runs per-module runtime permission checks on a background executor and reports the outcome to a
 * listener on the main thread. A start call first claims the module's busy flag in checkingStates.
 * If a check for that module is already running, the call returns and no callback follows.
 * Otherwise a task calls doCheckPermission, which clears the flag when it is done. The
 * synchronized check stores the module's request code, asks PermissionMgr for missing permissions
 * and, when a system request was issued, blocks the worker on a one-shot latch until a local
 * broadcast carrying the same request code arrives. It then rechecks and, for modules other than
 * CAMERA, LOCATION and PHONE that still miss permissions, sends a local broadcast naming them,
 * while the static helpers only query state.
 */
package com.huawei.hiskytone.base.service.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 权限工具类，供请求权限使用
 */
public class PermissionCheckUtils {
    private static final String TAG = "PermissionCheckUtils";

    /**
     * 启动权限检测后的回调
     */
    public interface PermissionCheckListener {
        /**
         * 启动权限检测后的回调
         *
         * @param state 模块权限的状态
         */
        void onPermissionResult(boolean state);
    }

    /**
     * 手机权限状态.
     */
    public enum PhonePermissionState {
        GRANTED,
        DENIED,
        DENIED_NOTASK_AGAIN
    }

    /**
     * One-shot latch the worker thread waits on after a system permission request; it is recreated
     * for each request and released by resultReceiver.
     */
    private CountDownLatch countDownLatch = null;

    /**
     * Request code of the check now in progress; set under the lock in
     * checkPermissionWithRequestCode and compared by resultReceiver against incoming broadcasts.
     */
    private int requestCode = 0;

    /**
     * Keeps register and unregister of resultReceiver paired, so repeated calls neither register
     * it twice nor unregister it when it is not registered.
     */
    private boolean receiverRegistered = false;

    /**
     * Local broadcast action the receiver listens for; whatever reports a permission result must
     * send this action with the request code extra.
     */
    private static final String RECEIVER_ACTION_TAG = "com.huawei.skytone.utils.PermissionCheckUtils";

    /**
     * Extra key holding the request code inside that broadcast.
     */
    private static final String REQUEST_CODE_TAG = "requestCd";

    private final SuperSafeBroadcastReceiver resultReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent data, @NonNull String action) {
            // A missing extra reads as 0, and module codes start at 10, so such a broadcast never
            // matches a module's code; broadcasts for other codes are ignored as well.
            if (data.getIntExtra(REQUEST_CODE_TAG, 0) == requestCode) {
                countDownLatch.countDown();
            }
        }
    };

    // 对应的模块 requestCode
    private Map<Module, Integer> requestCodes = new HashMap<>(1);
    /**
     * Per-module busy flag: true while a check for that module is queued or running, claimed in
     * tryStartChecking and cleared in finishChecking.
     */
    private Map<Module, AtomicBoolean> checkingStates = new HashMap<>(1);

    /**
     * Both maps get an entry for every Module constant, so lookups by any non-null module find
     * one.
     */
    public PermissionCheckUtils() {
        initRequestCodes();
        initCheckingStates();
    }

    /**
     * 权限检测，包括电话权限、存储权限等，在子线程检测
     *
     * @param activity 所属activity
     * @param module   模块
     * @param listener 检测完成后的回调接口
     */
    public void checkPermission(Activity activity, Module module, PermissionCheckListener listener) {
        // Always requests missing permissions and passes showDialog false, which only changes the
        // outcome for CP_TMP.
        startCheckPermission2(activity, module, listener, true);
    }

    /**
     * 权限检测，包括电话权限、存储权限等，在子线程检测
     *
     * @param activity 所属activity
     * @param module   模块
     * @param listener 检测完成后的回调接口
     */
    public void checkPermissionWithFlag(Activity activity, Module module,
                                        boolean showDialog, PermissionCheckListener listener) {
        // Same as checkPermission but forwards showDialog, which only matters for CP_TMP when
        // permissions are still missing after the request.
        startCheckPermissionWithDialog(activity, module, showDialog, listener, true);
    }

    /**
     * 模块权限检测，包括电话权限、存储权限等，在子线程检测
     *
     * @param activity 所属activity
     * @param module   模块
     * @param listener 检测完成后的回调接口
     * @param request  是否需要发起请求
     */
    public void startCheckPermission2(final Activity activity, final Module module, final PermissionCheckListener listener,
                                      final boolean request) {
        Logger.info(TAG, "startCheckPermission module: " + module);
        // True means a check for this module is already queued or running; the call is dropped and
        // this listener is never called, so callers get no callback for such a start.
        if (tryStartChecking(module)) {
            Logger.buildHeader(TAG, "startCheckPermission(),isChecking and not checked.");
            return;
        }
        // The check and any permission request run on the executor thread, not the caller's.
        GlobalExecutor.getInstance4().submit(createCheckTask(activity, module, listener, request, false));
    }

    /**
     * 模块权限检测，包括电话权限、存储权限等，在子线程检测
     *
     * @param activity   所属activity
     * @param module     模块
     * @param showDialog 是否需要显示异常对话框
     * @param listener   检测完成后的回调接口
     * @param request    是否需要发起请求
     */
    public void startCheckPermissionWithDialog(final Activity activity, final Module module, final boolean showDialog,
                                               final PermissionCheckListener listener, final boolean request) {
        Logger.info(TAG, "startCheckPermission module: " + module);
        // Same duplicate guard as startCheckPermission2; both methods share the per-module flag,
        // so either one blocks the other for the same module.
        if (tryStartChecking(module)) {
            Logger.buildHeader(TAG, "startCheckPermission(),isChecking and not checked.");
            return;
        }
        GlobalExecutor.getInstance4().submit(createCheckTask(activity, module, listener, request, showDialog));
    }

    /**
     * 电话权限检测，同步方法，只用于检测，不会去请求权限
     *
     * @param activity 所属activity
     * @return 权限的状态
     */
    public PhonePermissionState getPhonePermissionState(Activity activity) {
        // Below API 23 permissions are granted at install, so GRANTED is returned without
        // checking.
        if (!PermissionMgr.isRuntimePermissionSupported()) {
            Logger.info(TAG, "no need check permission.");
            return PhonePermissionState.GRANTED;
        }

        int hasPersmission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        if (hasPersmission != PackageManager.PERMISSION_GRANTED) {
            // shouldShowRequestPermissionRationale is also false for a permission that was never
            // requested, so that case is reported as DENIED_NOTASK_AGAIN as well.
            boolean ifRequest = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.READ_PHONE_STATE);
            if (!ifRequest) {
                Logger.info(TAG, "The phone permission has been selected by the user not to ask.");
                return PhonePermissionState.DENIED_NOTASK_AGAIN;
            } else {
                Logger.info(TAG, "The phone permission is denied.");
                return PhonePermissionState.DENIED;
            }
        } else {
            Logger.info(TAG, "The phone permission is granted.");
            return PhonePermissionState.GRANTED;
        }
    }

    /**
     * 创建执行权限检测的任务
     *
     * @param activity   拥有权限的acticity
     * @param module     模块
     * @param listener   检测完成后的回调接口
     * @param request    是否需要发起请求
     * @param showDialog 是否需要显示异常对话框
     */
    private Runnable createCheckTask(final Activity activity, final Module module, final PermissionCheckListener listener,
                                     final boolean request, final boolean showDialog) {
        return new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread and may block there while the system permission
                // dialog is shown.
                final boolean result = doCheckPermission(module, activity, request, showDialog);
                if (listener != null) {
                    // The result is handed back on the main thread; with a null listener it is
                    // discarded.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPermissionResult(result);
                        }
                    });
                }
            }
        };
    }

    /**
     * 真正的执行权限检测。
     *
     * @param module     模块
     * @param activity   拥有权限的acticity
     * @param request    是否需要请求权限
     * @param showDialog 是否需要弹窗提示
     * @return boolean   true 所有需要的权限都是已授权
     */
    public boolean doCheckPermission(Module module, Activity activity, boolean request, boolean showDialog) {
        // Falls back to 0 only for a module absent from requestCodes, which after construction
        // means a null module.
        int requestCode = 0;
        if (requestCodes.containsKey(module)) {
            requestCode = requestCodes.get(module);
        }
        boolean result = checkPermissionWithRequestCode(activity, module, requestCode, request, showDialog);
        // Clears the busy flag once the check completes so the next start call for this module is
        // accepted; it also runs when this public method is called directly without a prior start.
        finishChecking(module);
        return result;
    }

    /**
     * Synchronized because requestCode, countDownLatch and receiverRegistered hold the state of
     * one request at a time; a second module's check waits here until the first finishes,
     * including its latch wait.
     */
    private synchronized boolean checkPermissionWithRequestCode(Activity activity, Module module, int requestCode,
                                                   boolean request, boolean showDialog) {
        this.requestCode = requestCode;

        // 先检测
        return checkPermissionInternal(activity, module, request, showDialog);
    }

    /**
     * 执行权限检测
     *
     * @param activity   拥有权限的acticity
     * @param module     模块
     * @param request    是否需要发起请求
     * @param showDialog 是否需要显示异常对话框
     * @return 权限是否都已经获得
     */
    private boolean checkPermissionInternal(Activity activity, Module module, boolean request, boolean showDialog) {
        // Below API 23 everything counts as granted.
        if (!PermissionMgr.isRuntimePermissionSupported()) {
            return true;
        }

        List<String> missingPermissions = PermissionMgr.getDeniedPermissionsByModule(activity, module);
        // Null comes back for a module with no permission list (such as BAIDU, APPMARKET, or
        // CP_TMP before setCpTmpPermissions) or a null activity, and counts as not granted.
        if (missingPermissions == null) {
            return false;
        }

        if (missingPermissions.isEmpty()) {
            return true;
        }

        // Check-only calls stop here and report missing permissions as false without asking the
        // user.
        if (!request) {
            return false;
        }

        // A fresh latch of count 1 per request, so a single matching broadcast releases exactly
        // this wait.
        countDownLatch = new CountDownLatch(1);

        // Registered before the request is issued so that a result broadcast arriving quickly is
        // not lost.
        registerResultReceiver();
        // 去请求权限
        try {
            // 300000 表示已发起权限请求，需要等待结果
            if (300000 == PermissionMgr.requestModulePermissions(activity, module, requestCode)) {
                // Only 300000 means the system request was issued; for 300001 or 300002 nothing is
                // awaited and the recheck below decides the result. The wait has no timeout, so
                // the worker stays blocked until the matching broadcast or an interrupt.
                countDownLatch.await();
            }
            unregisterResultReceiver();
        } catch (InterruptedException e) {
            // On interrupt the receiver is still removed and the check reports false without
            // rechecking.
            unregisterResultReceiver();
            Logger.error(TAG, "exception:" + e.getMessage());
            return false;
        }

        // Rechecks after the user answered, because the return code of the request does not tell
        // what was granted.
        missingPermissions = PermissionMgr.getDeniedPermissionsByModule(activity, module);
        if (missingPermissions == null) {
            return false;
        }

        if (missingPermissions.isEmpty()) {
            return true;
        }
        // Names of the permissions still denied, sent with the exception broadcasts below.
        String[] permissionExceptionId = missingPermissions.toArray(new String[0]);
        // CAMERA and LOCATION fail silently, without any broadcast.
        boolean special = (module == Module.CAMERA) || (module == Module.LOCATION);
        if (special) {
            return false;
        }

        // CP_TMP broadcasts either the detailed exception (showDialog true) or a bare refusal
        // action (showDialog false); both paths return false.
        if (module == Module.CP_TMP) {
            Logger.error(TAG, "cpShowDialog:" + showDialog);
            if (showDialog) {
                Intent intent = new Intent();
                intent.putExtra("permission_exception_id", permissionExceptionId);
                intent.putExtra("permission_exception_module", String.valueOf(module));
                BroadcastUtils.sendLocalBroadcastWithAction("permission_exception_action", intent);
            } else {
                BroadcastUtils.sendLocalBroadcastAction("com.huawei.hiskytone.PERMISSON_REFUSE");
            }
            return false;
        }

        // Every other module except PHONE gets the exception broadcast, and PHONE returns false
        // silently. Example: UPDATE with storage still denied sends permission_exception_action
        // carrying that permission and the module string UPDATE.
        boolean ifShowPhoneDialog = (module != Module.PHONE);
        if (ifShowPhoneDialog) {
            // 弹窗提示
            Intent intent = new Intent();
            intent.putExtra("permission_exception_id", permissionExceptionId);
            intent.putExtra("permission_exception_module", String.valueOf(module));
            BroadcastUtils.sendLocalBroadcastWithAction("permission_exception_action", intent);
            return false;
        } else {
            return false;
        }
    }

    /**
     * 是否某个模块的权限被拒绝且不再提示,这个函数有一个假设向系统询问过才会返回为true
     *
     * @param activity 拥有权限的acticity
     * @param module   模块
     * @return true 表示权限被拒绝且不再提示
     */
    public static boolean isPermissionDeniedPermanently(Activity activity, Module module) {
        // Below API 23 this reports true without consulting PermissionMgr.
        if (!PermissionMgr.isRuntimePermissionSupported()) {
            return true;
        }
        return PermissionMgr.isPermissionPermanentlyDenied(activity, module);
    }

    /**
     * Registers resultReceiver for the local action at most once until unregisterResultReceiver
     * runs.
     */
    private void registerResultReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            BroadcastUtils.registerLocalReceiver(resultReceiver, RECEIVER_ACTION_TAG);
        }
    }

    private void unregisterResultReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;
            BroadcastUtils.unregisterLocalReceiver(resultReceiver);
        }
    }

    /**
     * 初始化requestCodes.
     */
    private void initRequestCodes() {
        // Codes are ordinal plus 10 in declaration order, e.g. ALL gets 10, PHONE 21 and CP_TMP
        // 26, so inserting or reordering Module constants changes the codes a result broadcast
        // must echo back.
        Module[] modules = Module.values();
        for (int index = 0; index < modules.length; ++index) {
            requestCodes.put(modules[index], index + 10);
        }
    }

    /**
     * 初始化checkingStates.
     */
    private void initCheckingStates() {
        for (Module module : Module.values()) {
            checkingStates.put(module, new AtomicBoolean(false));
        }
    }

    /**
     * 尝试启动检测任务.
     *
     * @param module 模块
     * @return boolean 若检测任务已启动，则返回true
     */
    private boolean tryStartChecking(Module module) {
        AtomicBoolean checking = null;
        if (checkingStates.containsKey(module)) {
            checking = checkingStates.get(module);
        }
        // Returns true (busy) when the compare-and-set from false to true fails; a successful set
        // claims the module for this caller. A module with no flag is never treated as busy.
        return (checking != null) && !checking.compareAndSet(false, true);
    }

    /**
     * 完成模块信息检测.
     *
     * @param module 模块
     */
    private void finishChecking(Module module) {
        if (checkingStates.containsKey(module)) {
            checkingStates.get(module).set(false);
        }
    }

    /**
     * 判断某个模块内权限是否都被授予了.
     *
     * @param module 模块
     * @return 是否被授予
     */
    public static boolean isModulePermissionGranted(Module module) {
        if (!PermissionMgr.isRuntimePermissionSupported()) {
            return true;
        }
        // Uses the application context, so no Activity is needed and nothing is requested; granted
        // means the denied list is empty as judged by ArrayUtils.isEmpty.
        return ArrayUtils.isEmpty(PermissionMgr.getDeniedPermissionsByModule(
                ContextUtils.getApplicationContext2(), module));
    }

    /**
     * 获取未被授权的权限
     *
     * @param permissions 权限
     * @return 未被授权的集合
     */
    public static List<String> getMissingPermissions(String[] permissions) {
        // Null is returned both for empty input and below API 23, so the null alone does not tell
        // these apart; an empty list means every given permission is granted.
        if (ArrayUtils.isEmpty(permissions)) {
            return null;
        }
        if (!PermissionMgr.isRuntimePermissionSupported()) {
            return null;
        }
        return PermissionMgr.getDeniedPermissions(ContextUtils.getApplicationContext2(), permissions);
    }
}
