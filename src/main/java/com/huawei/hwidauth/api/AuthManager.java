/*
 * Entry point that creates sign-in clients for an activity and turns a finished sign-in's result
 * intent into a SignInResult or a Task. parseAuthResult builds on parseSignInResult, which parses
 * the JSON in the HUAWEIID_SIGNIN_RESULT extra. The task then completes with the AuthResult on
 * success, or with an AuthException otherwise.
 */
package com.huawei.hwidauth.api;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.network.networkkit.api.AccountPickerLog;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.network.networkkit.api.TaskSource;
import com.huawei.hms.network.networkkit.api.WebViewSignInParams;
import com.huawei.hms.network.networkkit.api.SignInClient;

import org.json.JSONException;

public class AuthManager {
    private static final String TAG = "HuaweiIdAuthManager";

    public static SignInClient getService(Activity activity) {
        return new AuthServiceImpl(activity);
    }

    public static SignInClient getService(Activity activity, WebViewSignInParams params) {
        return new AuthServiceImpl(activity, params);
    }

    /**
     * Returns null when the intent or its extra is missing or the JSON is malformed. An empty
     * extra string gives a non-null SignInResult whose success is false.
     */
    public static SignInResult parseSignInResult(Intent intent) {
        SignInResult signInResults = null;
        if (intent == null || !intent.hasExtra("HUAWEIID_SIGNIN_RESULT")) {
            AccountPickerLog.info(TAG, "getSignInResultFromIntent null", true);
        } else {
            String resultJson = intent.getStringExtra("HUAWEIID_SIGNIN_RESULT");
            AccountPickerLog.info(TAG, "getSignInResultFromIntent resultJson ==" + resultJson, false);
            try {
                signInResults = new SignInResult().parse(resultJson);
            } catch (JSONException e) {
                AccountPickerLog.error(TAG, "getSignInResultFromIntent JSONException", true);
            }
        }
        return signInResults;
    }

    public static Task<AuthResult> parseAuthResult(Intent intent) {
        TaskSource<AuthResult> source = new TaskSource<>();
        SignInResult result = parseSignInResult(intent);
        if (result == null) {
            AccountPickerLog.info(TAG, "parseAuthResultFromIntent result null", true);
            // A missing or unparseable result fails the task with code 404 before any success
            // check.
            source.setException(new AuthException(404, "result null"));
        } else if (result.isSuccess() && result.getSignInResult() != null) {
            AccountPickerLog.info(TAG, "parseAuthResultFromIntent success", true);
            source.setResult(result.getSignInResult());
        } else {
            AccountPickerLog.info(TAG, "parseAuthResultFromIntent fail", true);
            // Also reached when result is true but no signInHuaweiId object was present; getError
            // then supplies a default 404 exception.
            source.setException(result.getError());
        }
        return source.getTask();
    }
}
