/*
 * Manages the cached aid and the token material for VSim. The aid lives in AccountInfoStore and is
 * fetched over the network when missing, tokens and their keys go to NativeInterface under small
 * integer slot numbers, and token expiry times are kept in VSimService. The native calls report
 * success by returning 0.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.NativeInterface;
import com.huawei.hiskytone.account.AccountInfoStore;
import com.huawei.hiskytone.http.task.GetAccountIdTask;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * VSim aid and token utils
 */
public final class VSimAuthUtils {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    private static final String TAG = "VSimAuthUtils";

    /**
     * Empties the cached aid so the next getAidWithCode fetches it again; the results of both
     * clears are ignored.
     */
    public static void clearAidAndTokens() {
        Logger2.info(TAG, "clear aid and token cache");
        AccountInfoStore.setVsimAid("");
        clearTokenKeys();
        clearToken();
    }

    /**
     * clearToken
     *
     * @return boolean
     */
    public static boolean clearToken() {
        Logger2.debug(TAG, "clearToken");
        // Slots 6 and 5 match the key types saveTokenInfo writes. All three calls run before the
        // results are combined, so expiry times are cleared even if a native call fails.
        int tokenOneFlag = NativeInterface.getInstance().checkBusinessToken(6);
        int tokenTwoFlag = NativeInterface.getInstance().checkBusinessToken(5);
        boolean expireCleared = VSimService.get().clearExpireTimes();
        return (tokenTwoFlag == 0) && (tokenOneFlag == 0) && expireCleared;
    }

    /**
     * clearTokenKeys
     *
     * @return boolean
     */
    public static boolean clearTokenKeys() {
        Logger2.debug(TAG, "clearTokenKeys ");
        // Slots 3 and 4 are those hasTokenKeys writes; both are always checked.
        int aidFlag = NativeInterface.getInstance().checkBusinessToken(3);
        int acMessageFlag = NativeInterface.getInstance().checkBusinessToken(4);
        return (aidFlag == 0) && (acMessageFlag == 0);
    }

    /**
     * Drops the code; every failure path yields an empty string.
     */
    public static String getAid() {
        return getAidWithCode().getData();
    }

    /**
     * getAid
     *
     * @return String
     */
    @NonNull
    public static CommonResult<String> getAidWithCode() {
        String cleartextAid = AccountInfoStore.getVsimAid();
        if (!StringUtils3.isEmptyOrBlank(cleartextAid, true)) {
            return new CommonResult<>(0, cleartextAid);
        }
        // When offline, returns 90006 at once instead of attempting the fetch.
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            Logger2.info(TAG, "getAidWithCode Network doesn't connect");
            return new CommonResult<>(90006, "");
        }
        // awaitResult makes the calling thread wait for the network fetch.
        AsyncTasks.TaskResult<Integer> taskResult = GetAccountIdTask.getInstance().fetchAccountId().awaitResult();
        final int taskResultCode = taskResult.getCode();
        if (taskResultCode != 0) {
            Logger2.info(TAG, "getAidWithCode error, promiseCode:" + taskResultCode);
            return new CommonResult<>(-1, "");
        }
        // A null response counts as -1; any non-zero response code is passed back, while a failed
        // task above maps to -1.
        int rspCode = BoxingUtils.unboxIntOrDefault(taskResult.getResult(), -1);
        if (rspCode != 0) {
            Logger2.info(TAG, "getAidWithCode error, rspCode:" + rspCode);
            return new CommonResult<>(rspCode, "");
        }
        // The task result holds only a code, so the aid is read from the store again.
        return new CommonResult<>(0, AccountInfoStore.getVsimAid());
    }

    /**
     * saveTokenInfo
     *
     * @param accessToken AccessToken
     * @param accessSecret AccessSecret
     * @param expireTime ExpireTime
     * @param mode Mode
     * @return boolean
     */
    public static boolean saveTokenInfo(final String accessToken, final String accessSecret, final long expireTime,
        final int mode) {
        if (StringUtils3.isEmpty(accessToken) || StringUtils3.isEmpty(accessSecret)) {
            return false;
        }

        if (mode != MODE_ONE && mode != MODE_TWO) {
            return false;
        }

        // getKeyType maps MODE_ONE to 5 and MODE_TWO to 6. The expiry time is saved only after the
        // native call returns 0, so a failed write leaves expiry times untouched.
        if (NativeInterface.getInstance().setVSimToken(accessToken, accessSecret, getKeyType(mode)) != 0) {
            return false;
        }

        if (mode == MODE_ONE) {
            VSimService.get().setTokenExpireTime(expireTime);
        } else {
            VSimService.get().setWebtokenExpireTime(expireTime);
        }
        return true;
    }

    /**
     * hasTokenKeys
     *
     * @param accessToken Token
     * @param accessSecret Secret
     * @return Boolean
     */
    public static boolean hasTokenKeys(final String accessToken, final String accessSecret) {
        if (StringUtils3.isEmpty(accessToken) || StringUtils3.isEmpty(accessSecret)) {
            return false;
        }
        // accessToken goes to slot 3 and accessSecret to slot 4; both calls run, and both must
        // return 0.
        int aidFlag = NativeInterface.getInstance().setBusinessToken(accessToken, 3);
        int acMessageFlag = NativeInterface.getInstance().setBusinessToken(accessSecret, 4);
        return (aidFlag == 0) && (acMessageFlag == 0);
    }

    private static int getKeyType(final int mode) {
        return 4 + mode;
    }
}
