/*
 * Fetches the VSim account id in the background and stores it in AccountInfoStore. One shared
 * instance exists; fetchAccountId starts it, and createTask submits the shared callable on the
 * global executor with a 45-second timeout driven by a dedicated Timer. The callable returns the
 * server's result code, or -1 if the call throws.
 */
package com.huawei.hiskytone.http.task;

import com.huawei.hiskytone.account.AccountInfoStore;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.TaskRunner;

import java.util.Timer;
import java.util.concurrent.Callable;

/**
 * get account id
 */
public class GetAccountIdTask extends TaskRunner<Integer, Void> {
    private static final String logTag = "GetAccountIdTask";

    private static final GetAccountIdTask INSTANCE = new GetAccountIdTask();

    private static final GetAidCallable callable = new GetAidCallable();

    /**
     * Timer owned by this class, used only to enforce the timeout of the account id task.
     */
    private static final Timer timer2 = new Timer();
    private static final int TIMEOUT_MS = 45000;

    private GetAccountIdTask() {
        super();
    }

    /**
     * 获取实例
     * @return 获取实例
     */
    public static GetAccountIdTask getInstance() {
        return INSTANCE;
    }

    @Override
    protected AsyncTasks<Integer> createTask(Void param) {
        // TIMEOUT_MS is 45000, so a call still running after 45 seconds is cut off by the timer.
        return AsyncTasks.submitWithTimeout(callable, GlobalExecutor.getInstance(), timer2, TIMEOUT_MS);
    }

    public AsyncTasks<Integer> fetchAccountId() {
        return super.start4(null);
    }

    private static class GetAidCallable implements Callable<Integer> {

        @Override
        public Integer call() throws Exception {
            // -1 is returned when getAccountId throws, since ret is then never overwritten.
            int ret = -1;

            try {
                final CommonResult<String> result = VSimManager2.getApi().getAccountId();
                ret = result.getCode();
                // The data is stored whatever the code is, so a failing call can also overwrite
                // the stored aid.
                AccountInfoStore.setVsimAid(result.getData());
                Logger2.info(logTag, "getAid done, code=" + ret);
            } catch (Exception e) {
                Logger2.error(logTag, "getAid error:" + e.getMessage());
            }
            return ret;
        }
    }
}
