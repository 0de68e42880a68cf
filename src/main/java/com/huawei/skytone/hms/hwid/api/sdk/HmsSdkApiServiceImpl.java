/*
 * Answers the HMS account service calls by invoking the given listeners synchronously, on the
 * caller's thread, before each method returns. getSignInIntent only builds an intent for the
 * sign-in action. parseAuthResultFromIntent and upgradeAndSilentSignIn never call a success
 * listener. silentSignIn decides between success and failure from the value
 * HwIdAccounts.silentSignIn returns. signOut only logs.
 */
package com.huawei.skytone.hms.hwid.api.sdk;

import android.content.Intent;

import com.huawei.hive.anno.HiveService;
import com.huawei.hiskytone.stub.account.HwIdAccounts;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.hms.hwid.api.ResultCodes;

/**
 * HMS 帐号授权接口实现. The HMS account service is not part of this build: there is no sign-in
 * screen to answer the intent, so launched sign-ins answer {@link ResultCodes#SERVICE_UNAVAILABLE}
 * through the fail listener; a silent sign-in answers the account signed in on the phone (the
 * stand-in HwIdAccounts, signed out unless a test signs one in), else the same failure.
 */
@HiveService
public class HmsSdkApiServiceImpl implements HmsSdkApiService {
    private static final String TAG = "HmsSdkApiServiceImpl";

    /**
     * Action of the HMS account sign-in screen.
     */
    private static final String ACTION_SIGN_IN = "com.huawei.hms.account.signIn";

    static {
        // Runs once when the class loads, so TAG is registered with Logger under HmsModule before
        // any method here logs.
        Logger.addTag(TAG, "HmsModule");
    }

    @Override
    public Intent getSignInIntent() {
        Logger.info(TAG, "getSignInIntent()");
        // The intent carries only the action, with no component or extras, so which activity
        // answers depends on what handles that action on the device.
        return new Intent(ACTION_SIGN_IN);
    }

    @Override
    public void parseAuthResultFromIntent(Intent intent, OnHmsSuccessListener successListener,
        OnHmsFailListener failListener) {
        // 登录界面未返回结果时视为取消
        int code = intent == null ? ResultCodes.CANCELLED : ResultCodes.SERVICE_UNAVAILABLE;
        Logger.error(TAG, "parseAuthResultFromIntent() fail, code:" + code);
        failListener.onFailure(code);
    }

    @Override
    public void silentSignIn(OnHmsSuccessListener successListener, OnHmsFailListener failListener) {
        // A non-null account goes to onSuccess and the method returns early, so exactly one
        // listener is called per invocation.
        String account = HwIdAccounts.silentSignIn();
        if (account != null) {
            successListener.onSuccess(account);
            return;
        }
        Logger.error(TAG, "silentSignIn() fail, HMS account service unavailable");
        failListener.onFailure(ResultCodes.SERVICE_UNAVAILABLE);
    }

    @Override
    public void upgradeAndSilentSignIn(OnHmsSuccessListener successListener, OnHmsFailListener failListener) {
        Logger.error(TAG, "upgradeAndSilentSignIn() fail, HMS account service unavailable");
        failListener.onFailure(ResultCodes.SERVICE_UNAVAILABLE);
    }

    @Override
    public void signOut() {
        Logger.info(TAG, "signOut()");
    }
}
