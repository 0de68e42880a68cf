/*
 * SignInClient bound to one activity: getSignInIntent delegates intent creation to the stored
 * WebViewSignInParams, and signOut clears WebView cookies and the saved siteID entry. Each signOut
 * call reports its entry and outcome through BiReportUtils under one generated transaction id. The
 * returned Task always completes with an AuthException, code 200 for success and 404 for failure,
 * so callers must read the code rather than expect a normal result.
 */
package com.huawei.hwidauth.api;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;

import com.huawei.hms.network.networkkit.api.SiteListInfoStore;
import com.huawei.hms.network.networkkit.api.AccountPickerLog;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.network.networkkit.api.TaskSource;
import com.huawei.hms.network.networkkit.api.WebViewSignInParams;
import com.huawei.hms.network.networkkit.api.SignInClient;
import com.huawei.hms.network.networkkit.api.BiReportUtils;

public class AuthServiceImpl extends WebViewSignInParams implements SignInClient {
    private static final String TAG = "HuaweiIdAuthServiceImpl";
    private Activity activity;
    /**
     * Stays null when built with the one-argument constructor; getSignInIntent needs it set.
     */
    private WebViewSignInParams service;

    AuthServiceImpl(Activity activity, WebViewSignInParams service) {
        this.activity = activity;
        this.service = service;
    }

    AuthServiceImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Intent getSignInIntent() {
        AccountPickerLog.info(TAG, "getSignInIntent", true);
        return this.service.createSignInIntent(this.activity);
    }

    // Both outcomes are delivered as an AuthException carrying the status code.
    private static Task<Void> signOutResult(boolean isSuccess) {
        TaskSource<Void> source = new TaskSource<>();
        if (isSuccess) {
            source.setException(new AuthException(200, "Sign Out Success"));
        } else {
            source.setException(new AuthException(404, "Sign Out Fail"));
        }
        return source.getTask();
    }

    @Override
    public Task<Void> signOut() {
        String transId = BiReportUtils.generateTransId();
        AccountPickerLog.info(TAG, "signOut.", true);
        BiReportUtils.report(this.activity, 907115002, 0, "enter signOut", transId,
                "accountPickerH5.signOut_v3", "api_entry");
        // A null or finishing activity fails before any cookie is touched, and only the enter
        // event has been reported by then.
        if (this.activity == null || this.activity.isFinishing()) {
            AccountPickerLog.error(TAG, "mActivity is null.", true);
            return signOutResult(false);
        }
        try {
            // CookieManager is process-wide, so this removes session and persistent cookies for
            // every WebView in the app. The saved siteID is then dropped, leaving neither for the
            // next sign-in.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            SiteListInfoStore.getInstance(this.activity).remove("siteID");
            BiReportUtils.report(this.activity, 907115002, 200, "Sign Out Success", transId,
                    "accountPickerH5.signOut_v3", "api_ret");
            return signOutResult(true);
        } catch (RuntimeException e) {
            AccountPickerLog.error(TAG, "RuntimeException", true);
            BiReportUtils.report(this.activity, 907115002, 404, "RuntimeException:" + e.getMessage(), transId,
                    "accountPickerH5.signOut_v3", "api_ret");
        } catch (Exception e2) {
            AccountPickerLog.error(TAG, "Exception", true);
            BiReportUtils.report(this.activity, 907115002, 404, "Exception:" + e2.getMessage(), transId,
                    "accountPickerH5.signOut_v3", "api_ret");
        }
        // Reached only after a caught exception, so a failed sign-out emits two api_ret reports:
        // first the exception detail, then Sign Out Fail.
        BiReportUtils.report(this.activity, 907115002, 404, "Sign Out Fail", transId,
                "accountPickerH5.signOut_v3", "api_ret");
        return signOutResult(false);
    }

}
