/*
 * Builds the JSON strings that the JS bridge returns to web pages. Every response starts from
 * buildCommonRsp, which sets a numeric code and a desc text, and callers add fields before turning
 * it into a string. getEnv reports app, device, language, account and VSim state, and the goto
 * helpers report how a navigation turned out. sign2 first makes sure a web token is present,
 * refreshing it through updateWebToken when asked or when the current one is not valid. It then
 * signs the given text with a key read from the native layer and returns the hex result.
 */
package com.huawei.hiskytone.ui.webjs;

import android.text.TextUtils;
import com.huawei.hiskytone.NativeInterface;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.SystemUtils;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.http.task.UpdateTokenTask;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.VSimAuthUtils;
import com.huawei.hms.network.networkkit.api.WebTokenUtils;
import com.huawei.secure.android.common.encrypt.hash.b;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.ByteCodec;
import com.huawei.hms.network.networkkit.api.ClientConfigService;

/**
 * WebView Web JS Bridge.
 */
public class WebJsHelper {
    private static final String TAG = "WebJsHelper";

    /**
     * Codes placed in the code field of a response; sign2 also returns 10001 and 10002 as literals
     * that are not in this set.
     */
    interface ResultCode {
        int SUCCESS = 0;
        int GOTO_FAILED = -20001;
    }

    /**
     * The token is cleared before the refresh task starts. The task's awaited result counts as
     * success only when it is the integer 0; a missing or non-integer result defaults to -1, so
     * this returns false.
     */
    private static boolean updateWebToken() {
        WebTokenUtils.clearWebToken();
        boolean suc = CallResults.getIntResult(UpdateTokenTask.refreshTokenType2().awaitResult(), -1) == 0;
        if (!suc) {
            Logger2.i(TAG, "update vsimWebToken failed");
            return false;
        }
        return true;
    }

    /**
     * A JSONException from put is only logged, so the caller may get an object without code or
     * desc, but never null.
     */
    public static JSONObject buildCommonRsp(int code, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("desc", msg);
        } catch (JSONException e) {
            Logger2.e(TAG, "getCommonRspJson error");
        }

        return json;
    }

    /**
     * The response reports code 0 even if a later put fails: the exception is logged and the
     * fields added so far are still serialized.
     */
    public static String getEnv() {
        Logger2.i(TAG, "getEnv start.");
        JSONObject json = buildCommonRsp(0, "success");
        try {
            json.put("ver", PackageUtils2.getAppVersionName()); // client version.
            String deviceCodeString = ClientConfigService.get().getAccountId();
            json.put("deviceid", deviceCodeString);
            if (Logger2.isDebugEnabled()) {
                Logger2.d(TAG, "deviceId: " + deviceCodeString);
            }
            json.put("model", SystemUtils.getDeviceModel());
            json.put("lang", FrameworkUtils.getLanguage());
            json.put("support_vsim_status", getSupportVsimStatus());
            json.put("free_auto_service_status", SkytoneSpManager.getFreeAgreementStatus());

            // uid is left out of the response, rather than sent as an empty value, when the
            // account has no user id.
            String uid = AccountService2.get().getUserId();
            if (!TextUtils.isEmpty(uid)) {
                json.put("uid", uid);
            } else {
                Logger2.i(TAG, "getEnv uid is empty");
            }
            if (ClientConfigService.get().isSignedIn()) {
                json.put("deviceIDType", "1");
            } else {
                json.put("deviceIDType", "0");
            }
            // aid_vsim is present only when VSim is supported, which is the same case where
            // support_vsim_status is 1.
            if (VSimContext.getInstance().isVSimSupported()) {
                json.put("aid_vsim", VSimAuthUtils.getAid());
            }
        } catch (JSONException e) {
            Logger2.e(TAG, "getEnv error");
        }
        Logger2.i(TAG, "getEnv end.");
        return json.toString();
    }

    public static String gotoFailedRsp(String target) {
        JSONObject json = buildCommonRsp(ResultCode.GOTO_FAILED, "goto " + target + " failed.");

        return json.toString();
    }

    public static String gotoSuccessRsp(String target) {
        JSONObject json = buildCommonRsp(ResultCode.SUCCESS, "goto " + target + " success.");

        return json.toString();
    }

    private static int getSupportVsimStatus() {
        boolean supportVsim = VSimContext.getInstance().isVSimSupported();
        return supportVsim ? 1 : 0; // 0:不支持; 1:支持
    }

    /**
     * Result codes are 10002 when a token refresh fails, 10001 when the signature comes out empty,
     * and 0 with signedStr on success. For example, isNewKey true with a failed refresh returns
     * code 10002 and nothing is signed.
     */
    public static String sign2(String toBeSignStr, boolean isNewKey) {
        Logger2.i(TAG, "sign2() start,needNewKey:" + isNewKey);

        if (isNewKey && !updateWebToken()) {
            JSONObject json = buildCommonRsp(10002, "get webToken failed.");
            return json.toString();
        }
        // When the web token is no longer valid, the token is refreshed too; after a forced refresh this runs
        // again and may refresh a second time.
        if (!WebTokenUtils.isWebTokenValid() && !updateWebToken()) {
            JSONObject json = buildCommonRsp(10002, "get webToken failed.");
            return json.toString();
        }


        // The key arrives as a hex string and is converted to bytes before it is passed to b.c
        // with the input text. The output of b.c is then decoded to bytes by ByteCodec and
        // re-encoded as hex for the response.
        String skeyBytes = NativeInterface.getInstance().getTokenValue(6);
        String toBeSignStrSha256 = b.c(toBeSignStr, StringUtils3.hexToBytes(skeyBytes));
        byte[] signResultArr = ByteCodec.decodeToBytes(toBeSignStrSha256);

        String signStr = StringUtils3.bytesToHex(signResultArr);
        if (TextUtils.isEmpty(signStr)) {
            Logger2.i(TAG, "sign2() failed,signStr is null.");
            JSONObject json = buildCommonRsp(10001, "sign2 failed.");
            return json.toString();
        }

        JSONObject json = buildCommonRsp(0, "sign2 suc");
        try {
            json.put("signedStr", signStr);
        } catch (JSONException e) {
            Logger2.e(TAG, "sign2 error");
        }
        Logger2.i(TAG, "sign2() end,needNewKey:" + isNewKey);

        return json.toString();
    }
}
