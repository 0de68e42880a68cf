/*
 * Obtains a VSim token from the server and saves it through VSimAuthUtils, returning 0 on success
 * or an error code. Two runners exist, for token types 1 and 2; refreshTokenType1 and
 * refreshTokenType2 start the matching one, and createTask submits runUpdateToken with a 40-second
 * timeout on the VSim init service's timer. updateTokenFromNet checks the aid, makes sure the
 * token keys in native token values 3 and 4 exist, then requests the token. On code 10023 it
 * clears and refetches the keys and requests the token once more. VSimServerInterface awaits the
 * type 1 runner before resending a request rejected for an invalid token.
 */
package com.huawei.hiskytone.http.task;

import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.VSimService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TokenInfo;
import com.huawei.hms.network.networkkit.api.TokenKeyInfo;
import com.huawei.hms.network.networkkit.api.VSimAuthUtils;
import com.huawei.hiskytone.NativeInterface;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.TaskRunner;

import java.util.concurrent.Callable;

/**
 * update token to server task
 */
public final class UpdateTokenTask extends TaskRunner<Integer, Void> {
    private static final String logTag = "UpdateTokenTask";
    private static final int TIMEOUT_MS = 40 * 1000; // 40s timeout to get token.
    private static final UpdateTokenTask typeOneInstance = new UpdateTokenTask(1);
    private static final UpdateTokenTask typeTwoInstance = new UpdateTokenTask(2);
    /**
     * Request token Type
     */
    private final int tokenType;

    private UpdateTokenTask(int tokenType) {
        super();
        this.tokenType = tokenType;
    }

    private int updateTokenFromNet(String aid) {
        // 1, check aid
        if (StringUtils3.isEmpty(aid)) {
            Logger2.info(logTag, "updateTokenFromNet() fail, getAid is null, tokenType:"
                + tokenType);
            // -1 means no aid was available, so no server call is made.
            return -1;
        }

        // 2, refresh token keys when a stored key is missing
        int retCode = 0;

        // If either native token value 3 or 4 is empty, the keys are fetched first, and a failing
        // key fetch returns its code without requesting a token.
        if (StringUtils3.isEmpty(NativeInterface.getInstance().getTokenValue(3))
            || StringUtils3.isEmpty(NativeInterface.getInstance().getTokenValue(4))) {
            retCode = updateTokenKeys(aid);
            if (retCode != 0) {
                return retCode;
            }
        }

        CommonResult<TokenInfo> result = VSimManager2.getApi().getToken(tokenType, aid);
        // token keys expired: update token keys, then get token again
        if (result.getCode() == 10023) {
            VSimAuthUtils.clearTokenKeys();
            retCode = updateTokenKeys(aid);
            if (retCode != 0) {
                Logger2.info(logTag,
                    "updateTokenFromNet(), tokenKeys Has Expired, getTokenKeys again fail,"
                        + "tokenType:"
                        + tokenType + ", code:" + retCode);
                return retCode;
            }
            Logger2.info(logTag,
                "updateTokenFromNet(), "
                    + "tokenKeys Has Expired, getTokenKeys again success and getToken,"
                    + "tokenType:"
                + tokenType);
            // update token by new tokenKeys
            result = VSimManager2.getApi().getToken(tokenType, aid);
        }

        // 3, judge server request result.
        int code = result.getCode();
        Logger2.info(logTag, "updateTokenFromNet code:" + code + ",tokenType:" + tokenType);
        // Non-zero codes are returned unchanged, e.g. a server code 10021 makes this method return
        // 10021.
        if (code == 0) {
            // success, get token and write to local.
            TokenInfo tokenInfo = result.getData();
            // A success code with no token data counts as a failure and returns -1.
            if (tokenInfo == null) {
                Logger2.info(logTag, "updateTokenFromNet success,Token is null,tokenType:"
                    + tokenType);
                return -1;
            }

            if (VSimAuthUtils.saveTokenInfo(tokenInfo.getToken(), tokenInfo.getSign(),
                    tokenInfo.getExpireTime(), tokenType)) {
                Logger2.info(logTag, "updateTokenFromNet success,tokenType:" + tokenType);
                code = 0;
            } else {
                // When saving the token fails, the token keys are cleared and -1 is returned.
                VSimAuthUtils.clearTokenKeys();
                Logger2.info(logTag, "updateTokenFromNet success,but save fail,tokenType:"
                    + tokenType);
                code = -1;
            }
        }
        return code;
    }

    /**
     * Fetches sign and enc keys for the aid; returns the server code on a server error, -1 on
     * missing data or a false result from hasTokenKeys, and 0 otherwise.
     */
    private int updateTokenKeys(String aid) {
        final CommonResult<TokenKeyInfo> result = VSimManager2.getApi().getTokenKeys(aid);

        int code = result.getCode();
        if (code != 0) {
            Logger2.info(logTag, "updateTokenKeys(), error code:" + code + ",tokenType:"
                + tokenType);
            return code;
        }
        TokenKeyInfo data = result.getData();
        if (data == null) {
            Logger2.info(logTag, "updateTokenKeys(), TokenKeys is null");
            return -1;
        }
        // The boolean from hasTokenKeys on the new sign and enc keys decides between success and
        // -1.
        boolean writeRet = VSimAuthUtils.hasTokenKeys(data.getSignKey(), data.getEncKey());
        if (!writeRet) {
            Logger2.info(logTag, "updateTokenKeys(), saveTokenKeys fail,tokenType:" + tokenType);
            return -1;
        } else {
            Logger2.info(logTag, "updateTokenKeys(), success,tokenType:" + tokenType);
        }
        // code is 0 here, because non-zero codes returned earlier.
        return code;
    }

    /**
     * 请求获取token 类型1
     * @return 更新token
     */
    public static AsyncTasks<Integer> refreshTokenType1() {
        // Callers may block on the returned task, as VSimServerInterface does with awaitResult.
        return typeOneInstance.start4(null);
    }

    /**
     * 请求获取token， 单例, type2
     * @return 获取token
     */
    public static AsyncTasks<Integer> refreshTokenType2() {
        return typeTwoInstance.start4(null);
    }

    @Override
    protected AsyncTasks<Integer> createTask(Void param) {
        // The aid is read from VSimAuthUtils.getAid() when the future is built, not when the task runs.
        VSimService.get();
        // Build the future.
        final Callable<Integer> getTokenTask = () -> runUpdateToken(UpdateTokenTask.this,
            VSimAuthUtils.getAid());
        // TIMEOUT_MS is 40 000 ms; the timer comes from the VSim init service rather than a timer
        // owned by this class.
        return AsyncTasks.submitWithTimeout(getTokenTask, executor,
            VSimManager2.getVSimInitService().getTimer(), TIMEOUT_MS);
    }

    /**
     * Static bridge used by the lambda in createTask to run updateTokenFromNet on the given
     * instance.
     */
    static int runUpdateToken(UpdateTokenTask task, String aid) {
        return task.updateTokenFromNet(aid);
    }

}
