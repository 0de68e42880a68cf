/*
 * Stores, verifies and deletes a pair of tokens through the native interface, and gets an account
 * id either from cached account info or by running a fetch task. Saving writes both tokens to a
 * native slot derived from the key type, then records the expiry time in preferences. Verification
 * and deletion use two fixed native slots. A native call counts as successful only when it returns
 * 0.
 */
package com.huawei.android.vsim.auth;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.sp.VSimSpManager;
import com.huawei.android.vsim.task.GetAccountIdTask;
import com.huawei.cloudwifi.jni.NativeInterface;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * tools for vsim auth functional.
 */
public final class VSimAuthUtils {
    private static final String TAG = "VSimAuthUtils";

    /**
     * Returns true only when both strings are non-empty and each one passes the native check for
     * its own slot. An empty string returns false before any native call is made.
     */
    public static boolean verifyTokenKeys(String tokenStr, String webTokenStr) {
        boolean verifySecException = StringUtils.isEmpty(tokenStr)
                || StringUtils.isEmpty(webTokenStr);
        if (verifySecException) {
            return false;
        }

        int verifyResult1 = NativeInterface.getInstance().verifyToken(tokenStr, 3);
        int verifyResult2 = NativeInterface.getInstance().verifyToken(webTokenStr,
                4);

        return verifyResult1 == 0
                && verifyResult2 == 0;
    }

    public static boolean clearTokenKeys() {
        Logger.debug(TAG, "clearTokenKeys ");
        // Both deletions run before their results are combined, so the second slot is deleted even
        // if the first deletion fails.
        int delete1 = NativeInterface.getInstance().deleteKey(3);
        int delete2 = NativeInterface.getInstance().deleteKey(4);
        return (delete1 == 0)
                && (delete2 == 0);
    }

    /**
     * Only key types 1 and 2 are accepted; any other type, or an empty token, returns false
     * without touching native storage or preferences. The expiry is written only after the native
     * store returns 0, so a failed store keeps the previous expiry.
     */
    public static boolean saveTokenKeys(String tokenStr, String webTokenStr,
            long expireTime, int keyType) {
        boolean saveSecTokenException = (StringUtils.isEmpty(tokenStr)
                || StringUtils.isEmpty(webTokenStr))
                || (keyType != 1
                && keyType != 2);
        if (saveSecTokenException) {
            return false;
        }

        int storeResult = NativeInterface.getInstance().storeToken(tokenStr, webTokenStr,
                mapKeyIndex(keyType));
        if (storeResult != 0) {
            return false;
        }
        // Key type 1 updates the token expiry and type 2 the web token expiry; the earlier check
        // rules out every other value.
        if (keyType == 1) {
            VSimSpManager.getInstance().setTokenExpireTime(expireTime);
        } else {
            VSimSpManager.getInstance().setWebtokenExpireTime(expireTime);
        }
        return true;
    }

    /**
     * Shifts the key type into a native slot index: type 1 maps to 5 and type 2 maps to 6.
     */
    private static int mapKeyIndex(int token) {
        return token + 4;
    }

    /**
     * Every failure path of getAidWithCode carries an empty string, so failures return "" here.
     */
    public static String getAccountId() {
        CommonResult<String> result = getAidWithCode();
        return result.getData();
    }

    /**
     * A cached, non-blank id is returned at once with code 0. Otherwise the method needs a
     * connected network, else it returns code 90006. It then runs the fetch task and waits for its
     * result. A non-zero promise code maps to -1, and a non-zero response code is returned
     * unchanged. On success the id is read again from AccountInfo.
     */
    @NonNull
    public static CommonResult<String> getAidWithCode() {
        String aid = AccountInfo.getVsimAid();
        if (!StringUtils.isBlank(aid, true)) {
            return new CommonResult(0, aid);
        }

        Context context = ContextUtils.getApplicationContext();
        if (!NetworkUtils.hasConnectedNetwork(context)) {
            Logger.info(TAG, (Object) "getAidWithCode Network doesn't connect");
            return new CommonResult<>(90006,
                    "");
        }

        Promise.Result<Integer> promiseResult = GetAccountIdTask.getInstance()
                .execute()
                .await();
        int promiseCode = promiseResult.getCode();
        if (promiseCode != 0) {
            Logger.info(TAG, (Object) ("getAidWithCode error, promiseCode:" + promiseCode));
            return new CommonResult<String>(-1,
                    "");
        }

        // A null response unboxes to -1, so a missing response code is reported as error -1.
        int rspCode = SafeUnbox.unbox(promiseResult.getResult(), -1);
        if (rspCode != 0) {
            Logger.info(TAG, (Object) ("getAidWithCode error, rspCode:" + rspCode));
            return new CommonResult<String>(rspCode, "");
        }

        return new CommonResult(0, AccountInfo.getVsimAid());
    }
}
