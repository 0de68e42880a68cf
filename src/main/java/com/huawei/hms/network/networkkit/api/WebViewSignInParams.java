/*
 * Collects the settings for a web sign-in page and turns them into an Intent for WebViewActivity.
 * createSignInIntent first reports the call, then runs checkParams, which validates the fields and
 * fills loginMode and, for sign-in types other than 1, appId. Only after that are the fields
 * copied into intent extras. checkParams writes to the instance's fields on every call.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hms.utils.Util;
import com.huawei.hwidauth.datatype.DeviceInfo;
import com.huawei.hwidauth.ui.WebViewActivity;

public class WebViewSignInParams {
    private static final String TAG = "HuaweiIdAuthParams";

    private String cpLoginUrl;
    private String deviceId;
    private String appId;
    private String scopes;
    private String redirectUri;
    private String loginMode;
    private String extraParams;
    private int signInType;
    private String grsAppName;

    /**
     * Leaves every field unset, so checkParams rejects the instance because redirectUri is empty.
     */
    public WebViewSignInParams() { /* empty */ }

    /**
     * 获取登录页所需的参数信息
     *
     * @param scopes       scopes
     * @param redirectUri  redirectUri
     * @param extraParams  extraParams
     * @param signInType   signInType
     * @param cpLoginUrl   cpLoginUrl
     * @param deviceId     deviceId
     * @param grsAppName grs 服务的应用name
     */
    public WebViewSignInParams(String scopes, String redirectUri, String extraParams, int signInType,
        String cpLoginUrl, String deviceId, String grsAppName) {
        this.scopes = scopes;
        this.redirectUri = redirectUri;
        this.extraParams = extraParams;
        this.signInType = signInType;
        this.cpLoginUrl = cpLoginUrl;
        this.deviceId = deviceId;
        this.grsAppName = grsAppName;
    }

    /**
     * 检查传来的服务参数
     */
    private boolean checkParams(Activity context) {
        // Checks run in a fixed order, and the first failure logs and returns false: a live
        // activity, then redirectUri, then grsAppName, then the type-specific field.
        if (context == null || context.isFinishing()) {
            AccountPickerLog.error(TAG, "getWebViewActivity Activity status invalid", true);
            return false;
        }
        if (TextUtils.isEmpty(redirectUri)) {
            AccountPickerLog.error(TAG, "getWebViewActivity redirectUri is null", true);
            return false;
        }

        if (TextUtils.isEmpty(grsAppName)) {
            AccountPickerLog.error(TAG, "getWebViewActivity grsAppName is empty", true);
            return false;
        }

        // Type 1 requires cpLoginUrl; any other value reads the app ID from the activity and fails
        // when it is empty. Each branch sets its own loginMode string.
        if (signInType == 1) {
            if (TextUtils.isEmpty(cpLoginUrl)) {
                AccountPickerLog.error(TAG, "getWebViewActivity url is null", true);
                return false;
            }
            loginMode = "from_other_app_signin";
        } else {
            appId = Util.getAppId(context);
            if (TextUtils.isEmpty(appId)) {
                AccountPickerLog.error(TAG, "getWebViewActivity app id error", true);
                return false;
            }
            loginMode = "from_v3_signin";
        }

        return true;
    }

    /**
     * 创建网页所需intent并返回
     *
     * @param activity activity
     * @return self Intent
     */
    public Intent createSignInIntent(Activity activity) {
        AccountPickerLog.info(TAG, "getWebViewActivity start.", true);
        // One transaction ID is shared by the entry report and any error report, tying them to the
        // same call.
        String transId = BiReportUtils.generateTransId();
        BiReportUtils.report(activity, 907115001, 0, "getSignInIntent", transId,
            "accountPickerH5.signIn_v3", "api_entry");
        // Validation comes after the entry report, so a rejected call is still reported before
        // null is returned.
        if (!checkParams(activity)) {
            return null;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        try {
            intent.putExtra("key_redirecturi", this.redirectUri);
            intent.putExtra("key_app_id", this.appId);
            intent.putExtra("key_scopes", this.scopes);
            intent.putExtra("key_oper", this.loginMode);
            intent.putExtra("key_cp_login_url", this.cpLoginUrl);
            // Device info is built from the activity and deviceId and passed as a Parcelable
            // extra.
            intent.putExtra("key_device_info", (Parcelable) DeviceInfo.a(activity, deviceId));
            intent.putExtra("key_extends_param", this.extraParams);
            intent.putExtra("grs_app_name", grsAppName);
        } catch (IllegalArgumentException e) {
            AccountPickerLog.error(TAG, "IllegalArgumentException", true);
            BiReportUtils.report(activity, 907115001, 404, "IllegalArgumentException" + e.getMessage(), transId,
                "accountPickerH5.signIn_v3", "api_ret");
        } catch (RuntimeException e) {
            AccountPickerLog.error(TAG, "RuntimeException", true);
            BiReportUtils.report(activity, 907115001, 404, "RuntimeException" + e.getMessage(), transId,
                "accountPickerH5.signIn_v3", "api_ret");
            return null;
        } catch (Exception e) {
            AccountPickerLog.error(TAG, "Exception", true);
            BiReportUtils.report(activity, 907115001, 404, "Exception" + e.getMessage(), transId,
                "accountPickerH5.signIn_v3", "api_ret");
            return null;
        }
        return intent;
    }
}
