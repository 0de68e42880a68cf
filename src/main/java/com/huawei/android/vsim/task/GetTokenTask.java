/*
 * Fetches a token of a given integer type through VSimAIDLInterface on the global executor and
 * exposes the outcome as a Promise from one shared instance. The callable turns any failure into
 * -1, so it yields either the interface's result or -1.
 */
package com.huawei.android.vsim.task;

import com.huawei.android.vsim.interfaces.aidl.VSimAIDLInterface;
import com.huawei.android.vsim.log.LogX;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;

import java.util.Timer;
import java.util.concurrent.Callable;

public class GetTokenTask extends Task<Integer, Integer> {
    private static final GetTokenTask INSTANCE = new GetTokenTask();
    /**
     * A single Timer shared by every request and passed to Promise.submit together with the value
     * 20000L.
     */
    private static final Timer timer = new Timer();

    private GetTokenTask() {
    }

    public static GetTokenTask getInstance() {
        return INSTANCE;
    }

    @Override
    public Promise<Integer> runTask(final Integer tokenType) {
        return super.runTask(tokenType);
    }

    /**
     * Builds the promise by delegating to requestToken, which a subclass can override to change
     * how the request is made.
     */
    @Override
    protected Promise<Integer> createPromise(final Integer tokenType) {
        return requestToken(tokenType);
    }

    protected Promise<Integer> requestToken(final Integer tokenType) {
        return Promise.submit(new GetTokenCallBack(tokenType), GlobalExecutor.getInstance(), timer, 20000L);
    }

    static class GetTokenCallBack implements Callable<Integer> {
        private int tokenType = 0;

        @Override
        public Integer call() {
            return this.fetchToken();
        }

        /**
         * requestToken passes a boxed Integer here, so it is unboxed at construction. A null
         * tokenType therefore throws NullPointerException in requestToken before anything is
         * submitted.
         */
        GetTokenCallBack(int tokenType) {
            this.tokenType = tokenType;
        }

        public Integer fetchToken() {
            LogX.i("GetTokenTask", "try getToken from server, tokenType=" + this.tokenType);

            // Stays -1 whenever getToken throws; the exception is only logged, not rethrown.
            int result = -1;

            try {
                result = VSimAIDLInterface.getInstance().getToken(tokenType);
            } catch (Exception e) {
                LogX.e("GetTokenTask", "getToken error:" + e.getMessage());
            }
            return result;

        }
    }
}
