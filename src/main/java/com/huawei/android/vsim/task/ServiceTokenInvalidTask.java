/*
 * Refreshes the account's service token and reports how the token and user id changed, as a single
 * shared task instance. getServiceToken starts it through Task.start2 with a null argument, so a
 * caller that arrives while a refresh is running gets that run's promise. fetchServiceToken
 * records the current token and uid, asks the account SDK to refresh, and then compares the new
 * values with the old ones to set a result code. A 20-second timeout is placed on the returned
 * promise.
 */
package com.huawei.android.vsim.task;

import android.text.TextUtils;

import com.huawei.android.vsim.log.LogX;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.HWAccountSDKMgr;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.utils.StringUtils;

import lombok.Data;

public final class ServiceTokenInvalidTask extends Task<ServiceTokenInvalidTask.Result, Void> {

    private static final ServiceTokenInvalidTask INSTANCE = new ServiceTokenInvalidTask();

    private ServiceTokenInvalidTask() {}

    public static ServiceTokenInvalidTask getInstance() {
        return INSTANCE;
    }

    public Promise<Result> getServiceToken() {
        // Every call uses the same null argument, so all calls share one task status in Task.
        return start2(null);
    }

    @Override
    protected Promise<Result> execute(Void arg) {
        return fetchServiceToken(arg);
    }

    /**
     * 到服务端获取最新的TockenType，与ＳＴ
     *
     *
     * @param arg 传入空
     * @return 通过result返回最新的ｓｔ及其身份证
     */
    protected Promise<Result> fetchServiceToken(Void arg) {
        LogX.i("ServiceTokenInvalidTask", "try get st from server, tokenType");
        Result result = new Result();
        // Read before the refresh starts, so the callback can tell whether the values changed.
        String oriST = AccountInfo.getServiceToken();
        String oriUid = AccountInfo.getUid();
        result.setOriST(oriST);
        result.setOriUID(oriUid);
        Promise<Result> promise = HWAccountSDKMgr.getSdkInterface().refreshAccountInfo()
                .thenApply(new Function<Promise.Result<Void>, Promise.Result<Result>>() {
                    @Override
                    public Promise.Result<Result> apply(Promise.Result<Void> input) {
                        // Counts as an error if the token is still flagged invalid, the token or
                        // uid is empty, or the token is the same as before; an unchanged token is
                        // treated as a failed refresh.
                        boolean isError = !((AccountInfo.isServiceTokenInvalid() == false)
                                && (TextUtils.isEmpty(AccountInfo.getServiceToken()) == false)
                                && (TextUtils.isEmpty(AccountInfo.getUid()) == false)
                                && (StringUtils.equals(AccountInfo.getServiceToken(), oriST) == false));

                        if (isError) {
                            LogX.w("ServiceTokenInvalidTask", "hwIDInfoFromVSim is null.");
                            result.setCode(90042);
                            // Every outcome completes the promise with status 0, so callers must
                            // read Result.code to tell the outcomes apart.
                            return new Promise.Result<>(0, result);
                        } else {
                            String newST = AccountInfo.getServiceToken();
                            String newUid = AccountInfo.getUid();
                            result.setNewST(newST);
                            result.setNewUID(newUid);
                            // A new token that belongs to a different uid gives code 90043, and
                            // the result keeps both the old and new values.
                            if (StringUtils.equals(newUid, oriUid) == false) {
                                result.setCode(90043);
                                return new Promise.Result<>(0, result);
                            } else {
                                LogX.i("ServiceTokenInvalidTask", "getServiceToken done return success");
                                result.setCode(0);
                                return new Promise.Result<>(0, result);
                            }
                        }
                    }
                });
        // After 20000 ms, Task.scheduleTimeout completes the promise with status 2 if nothing else
        // has.
        scheduleTimeout(promise, 20000);
        return promise;
    }

    /**
     * 用来描述Servicetoken失效，重新更新时的结果
     *
     *
     */
    @Data
    public static class Result {
        /**
         * 结果状态
         */
        private int code;
        /**
         * 原有的ｓｔ
         */
        private String oriST;
        /**
         * 原有的用户标识
         */
        private String oriUID;
        /**
         * 返回的新的ｓｔ
         */
        private String newST;
        /**
         * 新的用户标识
         */
        private String newUID;

        /**
         * Only code in this package can create a Result.
         */
        Result() {}
    }
}
