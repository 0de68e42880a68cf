/*
 * Refreshes a VSim token of type 1 or 2 from the network for the current account id and saves it
 * through VSimAuthUtils. Each type has its own fixed instance, started by updateTokenOfType1 or
 * updateTokenOfType2. createPromise runs updateTokenFromNet on the task executor with a 40000 ms
 * timeout on the VSim state timer. Before requesting the token, it fetches and saves new token
 * keys if the key for type 3 or type 4 is empty. When getToken returns 10023, it refetches the
 * keys once and retries. The result is the server code, or -1 for local failures.
 */
package com.huawei.android.vsim.task;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.auth.VSimAuthUtils;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.model.Token;
import com.huawei.android.vsim.model.TokenKeys;
import com.huawei.cloudwifi.a.NativeInterface;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.concurrent.Callable;

/**
 * 更新token任务
 *
 */
public final class UpdateTokenTask extends Task<Void, Integer> {

    private static final UpdateTokenTask type1Instance = new UpdateTokenTask(1);

    private static final UpdateTokenTask type2Instance = new UpdateTokenTask(2);

    /**
     * Passed to getToken and saveToken and written to the logs. It is the only difference between
     * the two instances.
     */
    private final int tokenType;

    private UpdateTokenTask(int type) {
        this.tokenType = type;
    }

    public static Promise<Integer> updateTokenOfType1() {
        return type1Instance.startTask(null);
    }

    public static Promise<Integer> updateTokenOfType2() {
        return type2Instance.startTask(null);
    }

    @Override
    protected Promise<Integer> createPromise(Void aVoid) {
        return Promise.create(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return callUpdate();
            }

            public Integer callUpdate() throws Exception {
                String uid = VSimAuthUtils.getAccountId();
                return updateTokenFromNet(uid);
            }
        }, executor, VSim.getState().getTimer(), 40000L);
    }

    /**
     * 刷新token
     * @param accountId 用户id
     * @return 请求结果
     */
    private int updateTokenFromNet(String accountId) {
        // An empty account id returns -1 before any network call.
        if (StringUtils.isEmpty7(accountId)) {
            Logger.info("UpdateTokenTask", "updateTokenFromNet() fail, getAid is null, tokenType:"
                + this.tokenType);
            return -1;
        }
        if (StringUtils.isEmpty7(NativeInterface.getInstance().getKeyByType(3))
            || StringUtils.isEmpty7(NativeInterface.getInstance().getKeyByType(4))) {
            // Any non-zero code from fetching keys ends the update with that code, and no token is
            // requested.
            int code = updateTokenKeys(accountId);
            if (code != 0) {
                return code;
            }
        }

        CommonResult<Token> res = VSim.getInstance().getToken(this.tokenType, accountId);
        // On 10023, which the logs describe as expired token keys, the keys are cleared, fetched
        // again, and the token is requested once more. A second 10023 is not retried and is
        // returned as the code.
        if (res.getCode() == 10023) {
            VSimAuthUtils.clearTokenKeys();
            int updateKeysCode = updateTokenKeys(accountId);
            if (updateKeysCode != 0) {
                Logger.info("UpdateTokenTask", "updateTokenFromNet(), tokenKeys Has Expired"
                    + ", getTokenKeys again fail,tokenType:" + this.tokenType
                    + ", code:" + updateKeysCode);
                return updateKeysCode;
            }

            Logger.info("UpdateTokenTask", "updateTokenFromNet(), tokenKeys Has Expired"
                + ", getTokenKeys again success and getToken,tokenType:" + this.tokenType);
            res = VSim.getInstance().getToken(this.tokenType, accountId);
        }
        int code = res.getCode();
        Logger.info("UpdateTokenTask", "updateTokenFromNet code:" + code + ",tokenType:"
            + this.tokenType);
        // Only code 0 examines the data. Any other code is returned unchanged.
        if (code == 0) {
            Token token = res.getData();
            if (token == null) {
                Logger.info("UpdateTokenTask", "updateTokenFromNet success"
                    + ",Token is null,tokenType:" + this.tokenType);
                return -1;
            }

            if (!VSimAuthUtils.saveToken(token.getValue(), token.getKey(),
                token.getExpireTime(), this.tokenType)) {
                // A failed save also clears the token keys, so the next run fetches new keys
                // before requesting a token.
                VSimAuthUtils.clearTokenKeys();
                Logger.info("UpdateTokenTask", "updateTokenFromNet success,but save fail,tokenType:"
                    + this.tokenType);
                return -1;
            }

            Logger.info("UpdateTokenTask", "updateTokenFromNet success,tokenType:" + this.tokenType);
        }
        return code;
    }

    private int updateTokenKeys(String accountId) {
        CommonResult<TokenKeys> tokenKeysResp = VSim.getInstance().getTokenKeys(accountId);
        int keysCode = tokenKeysResp.getCode();
        if (keysCode != 0) {
            Logger.info("UpdateTokenTask", "updateTokenKeys(), error code:" + keysCode
                + ",tokenType:" + this.tokenType);
            return keysCode;
        }
        TokenKeys tokenKeys = tokenKeysResp.getData();
        if (tokenKeys == null) {
            Logger.info("UpdateTokenTask", "updateTokenKeys(), TokenKeys is null");
            return -1;
        }
        if (!VSimAuthUtils.saveTokenKeys(tokenKeys.getPrivateKey(), tokenKeys.getPublicKey())) {
            Logger.info("UpdateTokenTask", "updateTokenKeys(), saveTokenKeys fail,tokenType:"
                + this.tokenType);
            return -1;
        }

        Logger.info("UpdateTokenTask", "updateTokenKeys(), success,tokenType:"
            + this.tokenType);
        // keysCode is 0 at this point, since every non-zero code returned earlier.
        return keysCode;
    }

}
