/*
 * Fetches the VSim account id on a global executor with a 45000 ms (45-second) timeout, stores the
 * returned data in AccountInfo and yields the result code. Callers use the single instance's
 * execute, which hands off to startTask. createPromise then wraps the shared GetAccountCallBack,
 * whose fetchAccountId does the work.
 */
package com.huawei.android.vsim.task;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;

import java.util.Timer;
import java.util.concurrent.Callable;

/**
 * 获取AccountId任务
 *
 */
public class GetAccountIdTask extends Task<Void, Integer> {

    private static final GetAccountIdTask instance = new GetAccountIdTask();

    private static final GetAccountCallBack accountCallBack = new GetAccountCallBack();

    /**
     * Timer passed to Promise.create along with the 45000 ms timeout. It is shared by every run of
     * this task.
     */
    private static final Timer timer2 = new Timer();

    private GetAccountIdTask() {

    }

    public static GetAccountIdTask getInstance() {
        return instance;
    }

    /**
     * 执行获取AccountId任务，超时时间45秒
     */
    public Promise<Integer> execute() {
        return super.startTask(null);
    }

    @Override
    protected Promise<Integer> createPromise(Void aVoid) {
        return Promise.create(accountCallBack, GlobalExecutor.getInstance4(),timer2, 45000L);
    }

    static class GetAccountCallBack implements Callable<Integer> {
        private GetAccountCallBack() {}

        @Override
        public Integer call() throws Exception {
            return fetchAccountId();
        }

        /**
         * 获取用户Id
         */
        public Integer fetchAccountId() throws Exception {
            // Stays -1 if getAid or getCode throws, because the exception is logged and swallowed
            // rather than passed to the promise. If setVsimAid throws, the code already read is
            // returned instead.
            int code = -1;
            try {
                CommonResult<String> result = VSim.getInstance().getAid();
                code = result.getCode();
                // The data is stored whatever the code is, so a non-zero code still writes
                // getAid's data into AccountInfo.
                AccountInfo.setVsimAid(result.getData());
                Logger.info("GetAccountIdTask", "getAid done, code=" + code);
            } catch (Exception e) {
                Logger.error("GetAccountIdTask", "getAid error:" + e.getMessage());
            }
            return code;
        }
    }

}
