/*
 * Decides asynchronously whether the app that started an activity can be trusted, and reports the
 * answer through Callback. checkIsJumpFromTrustApp reads a clientId extra and the calling package,
 * and a system app is trusted at once. Otherwise the package's SHA-256 signing fingerprints are
 * collected, and an OAuthApi request for the clientId's scopes goes to the host given in the
 * constructor. The response handler trusts the caller only if the returned certificate fingerprint
 * matches a local one and some scope grants codeJump.auth.permission. Every path calls the
 * callback exactly once, unless the callback itself is null.
 */
package com.huawei.codevalueplatform.auth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.codevalueplatform.network.NetworkApi;
import com.huawei.codevalueplatform.util.Log;
import com.huawei.codevalueplatform.util.SignatureFingerprintUtil;
import com.huawei.codevalueplatform.util.StringUtil;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class CodeJumpAuthChecker {
    private static final String TAG = "CodeJumpAuthChecker";

    /**
     * Hostname used to build the OAuth base URL; it is set in the constructor.
     */
    private String mHostname = "";

    /**
     * callback
     */
    public interface Callback {
        /**
         * onCheckResult
         *
         * @param isFromTrustApp isFromTrustApp
         */
        void onCheckResult(boolean isFromTrustApp);
    }

    public CodeJumpAuthChecker(String hostName) {
        this.mHostname = hostName;
    }

    /**
     * Fallback used when getCallingPackage is empty: it reads Activity's private mReferrer field
     * by reflection. It returns an empty string when the field is missing, cannot be accessed or
     * does not hold a String.
     */
    private String getCallingPackageName(Activity activity) {
        try {
            Class<?> activityClass = Class.forName("android.app.Activity");
            Field refer = activityClass.getDeclaredField("mReferrer");
            refer.setAccessible(true);
            Object referrer = refer.get(activity);
            if (referrer instanceof String) {
                return (String) referrer;
            } else {
                return "";
            }
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            Log.error(TAG, "getCallingPackageName fail:" + e.getMessage());
            return "";
        }
    }

    private String getClientId(Activity activity) {
        try {
            // A missing extra yields null, and checkIsJumpFromTrustApp treats null the same as the
            // empty string returned when reading the extra throws a RuntimeException.
            return activity.getIntent().getStringExtra("clientId");
        } catch (RuntimeException e) {
            return "";
        }
    }

    private Map<String, String> getParams(String clientId) {
        // OAuthApi sends these values as request headers through @HeaderMap, not as query
        // parameters.
        Map<String, String> params = new HashMap<>();
        params.put("appid", clientId);
        params.put("type", "2778");
        params.put("nsp_svc", "nsp.scope.app.get");
        return params;
    }

    /**
     * Colons are stripped on both sides, so "AB:CD" from the server matches a local "ABCD" and the
     * reverse; the match is case-sensitive. An empty server fingerprint always fails.
     */
    private boolean isFingerprintValid(String certFingerprint, List<String> fingerData) {
        if (TextUtils.isEmpty(certFingerprint)) {
            return false;
        }

        List<String> validFingerprints = fingerData.stream().map(fingerPrint -> fingerPrint.replace(":", ""))
                .collect(Collectors.toList());

        return validFingerprints.contains(certFingerprint.replace(":", ""));
    }

    private boolean isPermissionValid(OAuthResponse authInfo) {
        if (authInfo == null || authInfo.getScopes() == null) {
            return false;
        }

        // Flattens the permission lists of all scopes and skips scopes that have no list; one
        // scope granting codeJump.auth.permission is enough.
        List<String> permissions = authInfo.getScopes().stream().map(OAuthResponse.ScopeItem::getPermissions)
                .filter(Objects::nonNull).flatMap(Collection::stream).collect(Collectors.toList());

        return permissions.contains("codeJump.auth.permission");
    }

    /**
     * Returns true only when the package is found and its application info carries FLAG_SYSTEM; a
     * package that cannot be found counts as not system.
     */
    private static boolean isSystemApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return (pi != null) && (pi.applicationInfo != null) && ((pi.applicationInfo.flags
                    & ApplicationInfo.FLAG_SYSTEM) != 0);
        } catch (PackageManager.NameNotFoundException ignored) {
            Log.error(TAG, "isSystemApp: NameNotFoundException");
        }
        return false;
    }

    /**
     * 检查来源应用是否为可信应用
     * 如果来源应用为系统应用，判定可信，否则走以下流程判定：
     * 1、从intent获取clientId，如果没有则不通过
     * 2、确定来源应用包名
     * 3、获取来源应用指纹
     * 4、请求oauth服务，获取fingerPrint
     * 5、比对，不相等则不通过
     * 6、检查权限
     * 7、权限符合则放行，不符合则不通过
     *
     * @param activity activity
     * @param callback callback
     */
    public void checkIsJumpFromTrustApp(Activity activity, Callback callback) {
        Log.info(TAG, "checkIsJumpFromTrustApp start");
        if (callback == null) {
            return;
        }

        if (activity == null) {
            callback.onCheckResult(false);
            return;
        }

        // A missing clientId fails the check before any package lookup or network call.
        String clientId = getClientId(activity);
        if (TextUtils.isEmpty(clientId)) {
            Log.error(TAG, "clientId is empty");
            callback.onCheckResult(false);
            return;
        }
        Log.info(TAG, "clientId: " + clientId);

        // getCallingPackage is null unless the activity was started for a result, so the referrer
        // is tried next. The package name may still be empty, and then the check goes on to
        // isSystemApp and the server request.
        String callingPackage = activity.getCallingPackage();
        if (TextUtils.isEmpty(callingPackage)) {
            callingPackage = getCallingPackageName(activity);
        }
        Log.info(TAG, "callingPackage: " + callingPackage);

        if (isSystemApp(activity, callingPackage)) {
            Log.info(TAG, "isSystemApp, just trust");
            callback.onCheckResult(true);
            return;
        }

        // The fingerprints are read now, before the request, so the response handler compares
        // against the list taken at this point.
        List<String> fingerData = SignatureFingerprintUtil.getSha256Fingerprint(activity, callingPackage);
        final Map<String, String> queryMap = getParams(clientId);
        OAuthApi api = NetworkApi.createApi(OAuthApi.class, StringUtil.createBaseUrlFromHostname(mHostname));
        api.getOAuthInfo(queryMap).enqueue(new com.huawei.hms.network.httpclient.Callback<OAuthResponse>() {
            @Override
            public void onResponse(Submit<OAuthResponse> submit, Response<OAuthResponse> response) {
                // A response without a body counts as untrusted; otherwise both the fingerprint
                // check and the permission check must pass.
                OAuthResponse body = response.getBody();
                if (body == null) {
                    callback.onCheckResult(false);
                    return;
                }

                boolean isFingerprintChecked = isFingerprintValid(body.getCertFingerprint(), fingerData);
                boolean isPermissionChecked = isPermissionValid(body);
                Log.info(TAG, "isFingerprintChecked: " + isFingerprintChecked + " isPermissionChecked: "
                        + isPermissionChecked);

                callback.onCheckResult(isFingerprintChecked && isPermissionChecked);
            }

            @Override
            public void onFailure(Submit<OAuthResponse> submit, Throwable t) {
                // A failed request is reported as untrusted and is not retried.
                Log.info(TAG, "get auth info fail: " + t.getMessage());
                callback.onCheckResult(false);
            }
        });
    }
}
