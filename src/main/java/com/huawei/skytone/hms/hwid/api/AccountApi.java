/*
 * Exposes account sign-in operations as a singleton placed in front of HmsApiFacade. Launching
 * sign-in opens the account settings screen directly when a login already exists; otherwise it
 * delegates to the facade's interactive flow. Silent sign-in first checks privacy consent through
 * ServiceConfig, then converts the facade's raw result into a CodeValue of HwAccount and logs it.
 * Payload codes come from ResultCodes or straight from the SDK.
 */
package com.huawei.skytone.hms.hwid.api;

import android.content.Intent;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.config.ServiceConfig;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.hms.hwid.service.HwAccountConverter;

/**
 * 华为账号操作接口
 *
 */
public class AccountApi {
    private static final String TAG = "AccountApi";

    private static final AccountApi INSTANCE;


    static {
        Logger.addTagItem(TAG, ServiceConfig.MODULE_TAG);
        // The instance is built inside the static block after the tag registration, so logging is
        // set up before the constructor runs.
        INSTANCE = new AccountApi();
    }

    private final HmsApiFacade facade = new HmsApiFacade();

    private AccountApi() {
    }

    public static AccountApi getInstance() {
        return INSTANCE;
    }

    // 将返回结果转化为通用结果
    private static AsyncTasks.TaskResult<CodeValue<HwAccount>> convertSignInResult(
            AsyncTasks.TaskResult<CodeValue<AuthHuaweiId>> res) {
        // With no inner CodeValue, the outer task code picks the result: code 2 gives TIMEOUT
        // (9006), and any other code gives FAILURE (-100). Otherwise the inner code is copied.
        // Both branches return a task result with code 0, so the following map step always
        // receives a payload.
        CodeValue<HwAccount> codeValue = new CodeValue<>();
        CodeValue<AuthHuaweiId> result = CallResults.getResult(res, null);
        if (result == null) {
            int code = CallResults.getCode(res);
            // 2 表示任务超时
            if (code == 2) {
                Logger.error(TAG, "silentSignIn(fail) AuthHuaweiIdResult TimeOut");
                codeValue.withCode(ResultCodes.TIMEOUT);
            } else {
                Logger.error(TAG, "silentSignIn(fail) AuthHuaweiIdResult: " + code);
                codeValue.withCode(ResultCodes.FAILURE);
            }
            // A value is still built from null, so the failure result carries the converter's
            // output instead of an empty value.
            codeValue.withValue(new HwAccountConverter().toHwAccount(null));
            return new AsyncTasks.TaskResult<>(0, codeValue);
        } else {
            codeValue.withCode(result.getCode());
            codeValue.withValue(new HwAccountConverter().toHwAccount(result.getValue()));
        }
        return new AsyncTasks.TaskResult<>(0, codeValue);
    }

    // 记录返回结果
    private static AsyncTasks.TaskResult<CodeValue<HwAccount>> logSignInResult(
            AsyncTasks.TaskResult<CodeValue<HwAccount>> res) {
        // Logging only; the task result is passed on unchanged.
        CodeValue<HwAccount> rsp = CallResults.getResult(res, null);
        if (rsp == null) {
            Logger.error(TAG, "silentSignIn(end) Rsp null");
        } else {
            Logger.debug(TAG, "silentSignIn(end) code:" + rsp.getCode() + " ,result:" + rsp.getValue());
        }
        return res;
    }


    public boolean isHwIdInstalled() {
        // Checks for the account app package through the application-wide context, not the
        // configured one.
        return PackageUtils2.isPackageInstalled(ApplicationContextHolder.getContext(), "com.huawei.hwid");
    }

    /**
     * 拉起华为账号登录，已登录则打开账号设置页面
     *
     * @param launcher Launcher
     * @return 登录结果码
     */
    public AsyncTasks<Integer> launchSignIn(Launcher launcher) {
        // When a login already exists, no result is awaited: the settings screen is started and a
        // task already completed with 0 is returned.
        if (Hive.INST.route(HmsService.class).isHwIDLogined()) {
            SafeIntent signInIntent = new SafeIntent();
            signInIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            signInIntent.setAction("com.huawei.hwid.ACTION_MAIN_SETTINGS");
            signInIntent.setPackage("com.huawei.hwid");
            signInIntent.putExtra("channel", 29000100);
            signInIntent.putExtra("showLogout", true);
            launcher.with(signInIntent).launch();
            Logger.info(TAG, "launchSignIn() logined start intent");
            return AsyncTasks.of(0);
        } else {
            return facade.launchSignIn(launcher);
        }
    }

    public void signOut() {
        facade.signOut();
    }

    /**
     * 无痛登录。可能会跳转华为账号升级页面。
     *
     * @return 登录结果
     */
    public AsyncTasks<CodeValue<HwAccount>> silentSignIn() {
        // Sign-in proceeds if either the stored accepted flag or the privacy supplier says yes.
        // When both are false, FAILURE is returned at once and the SDK is never called.
        if (!ServiceConfig.getInstance().isPrivacyAccepted() && !ServiceConfig.getInstance().allowPrivacy()) {
            CodeValue<HwAccount> codeValue = new CodeValue<>();
            // 未同意隐私，返回未登录
            codeValue.withCode(ResultCodes.FAILURE);
            Logger.warn(TAG, "silentSignIn(fail) disagree privacy");
            return AsyncTasks.of(codeValue);
        } else {
            // Converting first and logging second means the log shows the mapped code, for example
            // TIMEOUT rather than the raw task code 2.
            return facade.silentSignIn()
                    .map(AccountApi::convertSignInResult)
                    .map(AccountApi::logSignInResult);
        }
    }
}
