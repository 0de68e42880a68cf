/*
 * Implements the sign-in interface on top of the SDK service routed through Hive, turning its
 * listener callbacks into AsyncTasks results. Interactive sign-in launches the SDK's intent and
 * parses the returned intent into 0 or a status code. Silent sign-in first runs a plain task. When
 * that result is UPGRADE_REQUIRED and canUpgrade allows it, a second task is chained that upgrades
 * and then signs in. The two SilentSignInTask instances differ only in the upgrade flag, which
 * also prefixes their log lines.
 */
package com.huawei.skytone.hms.hwid.api;

import android.content.Intent;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.HwIdSignInApi;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.KeyedTaskRunner;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.hms.config.ServiceConfig;
import com.huawei.skytone.hms.hwid.api.sdk.HmsSdkApiService;
import com.huawei.skytone.hms.hwid.api.sdk.OnHmsFailListener;
import com.huawei.skytone.hms.hwid.api.sdk.OnHmsSuccessListener;

import org.json.JSONException;

/**
 * hwid hms kit 接口
 *
 */
public class HmsApiFacade implements HwIdSignInApi {

    private static final String TAG = "HmsApiFacade";

    static {
        Logger.addTagItem(TAG, ServiceConfig.MODULE_TAG);
    }

    /**
     * Both runners live as long as the facade and are started again on each call; AccountApi keeps
     * a single facade, so in practice they are shared.
     */
    private final SilentSignInTask silentSignInTask = new SilentSignInTask(false);
    private final SilentSignInTask upgradeSignInTask = new SilentSignInTask(true);

    // 是否允许UI升级，和UI的可见性相关联
    private boolean canUpgrade() {
        // Decided on each call. Window display must be allowed first. For a host whose context
        // package equals APP_PACKAGE, the HI_SKYTONE_PACKAGE UI must be in the foreground. For any
        // other host, upgrade is allowed only when VSIM support is off. For example, another host
        // with supportVSim left at its default true gets false.
        if (!ServiceConfig.getInstance().canShowWindow()) {
            Logger.info(TAG, "canUpgrade(false) canShowWindow false");
            return false;
        }
        // Uses the context package, which can differ from ServiceConfig's configured package name.
        String packageName = ServiceConfig.getInstance().getPackageName();
        Logger.info(TAG, "canUpgrade() packageName:" + packageName);
        if (ServiceConfig.APP_PACKAGE.equals(packageName)) {
            // 界面在前台时才允许升级
            if (!SysUtils.isPackageForeground(ServiceConfig.HI_SKYTONE_PACKAGE)) {
                Logger.info(TAG, "canUpgrade(false) ui background");
                return false;
            } else {
                return true;
            }
        } else {
            // vsim 形态下，不允许升级
            boolean supportVSim = ServiceConfig.getInstance().isSupportVSim();
            Logger.info(TAG, "canUpgrade() supportVSim:" + supportVSim);
            return !supportVSim;
        }
    }

    /**
     * The parsed account string is never logged; debug mode shows only whether it was null.
     */
    private static void notifySignInSuccess(AsyncTasks f1, String authHuaweiId) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "launchSignIn() success, authHuaweiId:" + (authHuaweiId == null ? "<NULL>" : "***"));
        } else {
            Logger.info(TAG, "launchSignIn() success ");
        }
        // 成功不返回错误码
        f1.complete(0, 0);
    }

    private static void notifySignInFailure(AsyncTasks f1, int code) {
        Logger.error(TAG, "launchSignIn() fail code: " + code);
        // Passes the SDK status code where the success path passes 0, so callers of launchSignIn
        // can tell the outcomes apart by that value.
        f1.complete(0, code);
    }

    private static void handleSignInIntent(AsyncTasks f1, AsyncTasks.TaskResult cp) {
        // Unchecked cast: the launcher result is expected to hold a CodeValue of Intent. A missing
        // result completes with FAILURE without calling the parser.
        CodeValue<Intent> commonResult = (CodeValue<Intent>) CallResults.getResult(cp, null);
        if (commonResult == null) {
            Logger.warn(TAG, "launchSignIn() fail,  CommonResult is null");
            f1.complete(0, ResultCodes.FAILURE);
            return;
        }
        Intent intent = commonResult.getValue();

        // The SDK service parses the returned intent and reports through one of the two callbacks,
        // and each callback completes f1.
        Hive.INST.route(HmsSdkApiService.class).parseAuthResultFromIntent(intent,
                authHuaweiId -> notifySignInSuccess(f1, authHuaweiId),
                statusCode -> notifySignInFailure(f1, statusCode));

    }

    @Override
    public AsyncTasks<Integer> launchSignIn(Launcher launcher) {
        Logger.debug(TAG, "launchSignIn() ");
        // f1 is returned before the activity result arrives; it completes only when
        // handleSignInIntent runs from the launcher's completion callback.
        Intent signInIntent = Hive.INST.route(HmsSdkApiService.class).getSignInIntent();
        AsyncTasks f1 = new AsyncTasks<Integer>();
        launcher.with(signInIntent)
                .launchForResult().onComplete(cp -> handleSignInIntent(f1, cp));
        return f1;
    }

    @SuppressWarnings({"PMD.AccessorMethodGeneration"})
    private AsyncTasks handleSilentSignInResult(AsyncTasks.TaskResult res) {
        // A missing result is treated as FAILURE (-100), so a code is always available below.
        CodeValue<?> commonResult = CallResults.getResult(res, new CodeValue<>().withCode(ResultCodes.FAILURE));
        int code = commonResult.getCode();
        Logger.info(TAG, "silentSignIn() code:" + code);

        // 9010表示HMS 需要升级
        if ((code == ResultCodes.UPGRADE_REQUIRED) && canUpgrade()) {
            Logger.debug(TAG, "silentSignIn() upgrade start");
            return upgradeSignInTask.runSilentSignIn();
        } else {
            return AsyncTasks.of(commonResult);
        }
    }

    @Override
    public void signOut() {
        Hive.INST.route(HmsSdkApiService.class).signOut();
    }

    @Override
    public AsyncTasks<CodeValue<AuthHuaweiId>> silentSignIn() {
        Logger.info(TAG, "silentSignIn()  start...");
        // thenCompose lets handleSilentSignInResult replace the first result with the upgrade
        // task's result.
        return silentSignInTask.runSilentSignIn().thenCompose(this::handleSilentSignInResult);
    }

    private static class SilentSignInTask extends KeyedTaskRunner<CodeValue<AuthHuaweiId>, Void> {

        /**
         * Selects which SDK call executeTask makes and adds the "upgrade " prefix to each log
         * line.
         */
        private final boolean upgrade;

        SilentSignInTask(boolean upgrade) {
            this.upgrade = upgrade;
        }

        /**
         * A JSON parse failure yields null instead of an exception, so a successful result can
         * carry a null account.
         */
        private AuthHuaweiId parseAuthHuaweiId(String result) {
            try {
                return AuthHuaweiId.fromJson(result);
            } catch (JSONException jsonException) {
                if (Logger.isDebugEnabled()) {
                    Logger.debug(TAG, (upgrade ? "upgrade " : "") + "create(AuthHuaweiId), "
                            + "catch jsonException:" + jsonException.getMessage());
                } else {
                    Logger.info(TAG, (upgrade ? "upgrade " : "") + "create(AuthHuaweiId), catch jsonException");
                }
                return null;
            }

        }

        /**
         * Success is always reported as SUCCESS, even if parsing failed or the network is down;
         * the network state is only logged.
         */
        private void onSilentSuccess(AsyncTasks f1, String result) {
            boolean validNetwork = NetworkUtils2.isNetworkConnected();
            Logger.info(TAG, (upgrade ? "upgrade " : "") + "silentSignIn() onSuccess: networkConnect:"
                    + validNetwork);

            CodeValue<AuthHuaweiId> commonResult = new CodeValue<>();
            if (Logger.isDebugEnabled()) {
                Logger.debug(TAG, (upgrade ? "upgrade " : "") + "silentSignIn() ,result:"
                        + (result == null ? "<NULL>" : "***"));
            }
            commonResult.withCode(ResultCodes.SUCCESS);
            commonResult.withValue(parseAuthHuaweiId(result));
            f1.complete(0, commonResult);
        }


        /**
         * The SDK status code is passed through unmapped as the CodeValue code.
         */
        private void onSilentFailure(AsyncTasks f1, int statusCode) {
            Logger.error(TAG, (upgrade ? "upgrade " : "")
                    + "silentSignIn() StatusCode: " + statusCode);
            CodeValue<AuthHuaweiId> commonResult = new CodeValue<>();
            commonResult.withCode(statusCode);
            f1.complete(0, commonResult);
        }

        private void logResultCode(AsyncTasks.TaskResult cp) {
            // A debug trace once f1 completes; a missing result prints <NULL>.
            CodeValue<AuthHuaweiId> commonResult = (CodeValue<AuthHuaweiId>) CallResults.getResult(cp, null);

            Logger.debug(TAG, (upgrade ? "upgrade " : "") + "silentSignIn() , code: "
                    + (commonResult == null ? "<NULL>" : commonResult.getCode()));
        }

        @SuppressWarnings({"PMD.AccessorMethodGeneration"})
        @Override
        protected AsyncTasks<CodeValue<AuthHuaweiId>> executeTask(Void input) {
            Logger.debug(TAG, (upgrade ? "upgrade " : "") + "silentSignIn() run ...");
            AsyncTasks<CodeValue<AuthHuaweiId>> f1 = new AsyncTasks<>();
            OnHmsSuccessListener onHmsSuccessListener = result -> onSilentSuccess(f1, result);
            OnHmsFailListener onHmsFailListener = statusCode -> onSilentFailure(f1, statusCode);
            if (upgrade) {
                Hive.INST.route(HmsSdkApiService.class).upgradeAndSilentSignIn(
                        onHmsSuccessListener, onHmsFailListener);
            } else {
                // 无痛登录，设置超时
                Hive.INST.route(HmsSdkApiService.class).silentSignIn(
                        onHmsSuccessListener, onHmsFailListener);
                // 50000 ms is 50 s. The upgrade branch sets no timeout, so it completes only
                // through its listeners.
                f1.setTimeout(50000L);
            }
            f1.onComplete(this::logResultCode);
            return f1;
        }

        @SuppressWarnings("PMD.AccessorMethodGeneration")
        protected AsyncTasks<CodeValue<AuthHuaweiId>> runSilentSignIn() {
            Logger.debug(TAG, (upgrade ? "upgrade " : "")
                    + "silentSignIn()  start...");
            // Delegates to the runner's start2 with no input; executeTask builds the actual SDK
            // call.
            return super.start2(null);
        }
    }


}
