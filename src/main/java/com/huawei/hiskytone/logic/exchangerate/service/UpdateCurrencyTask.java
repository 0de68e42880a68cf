/*
 * Fetches currency information from the server as a Promise, passing the caller's hver along.
 * fetchCurrencyInfo hands the hver to the base Task's start, and the overridden execute builds the
 * request promise through createCurrencyInfoPromise.
 */
package com.huawei.hiskytone.logic.exchangerate.service;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.GetCurrencyInfoRsp;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.concurrent.Task;

import java.util.concurrent.Callable;

public class UpdateCurrencyTask extends Task<GetCurrencyInfoRsp, String> {
    public Promise<GetCurrencyInfoRsp> fetchCurrencyInfo(String hver) {
        return super.start(hver);
    }

    @Override
    protected Promise<GetCurrencyInfoRsp> execute(final String hver) {
        return createCurrencyInfoPromise(hver);
    }

    /**
     * 创建请求currencyInfo任务
     *
     * @param hver 当前hver
     * @return GetCurrencyInfoRsp的Promise
     */
    protected Promise<GetCurrencyInfoRsp> createCurrencyInfoPromise(final String hver) {
        // The blocking ServerInterface call is wrapped in a Callable and given to Promise.create
        // together with the shared GlobalExecutor. hver is final so the Callable can capture it.
        return Promise.create(new Callable<GetCurrencyInfoRsp>() {
            @Override
            public GetCurrencyInfoRsp call() throws Exception {
                return callServerCurrencyInfo();
            }

            public GetCurrencyInfoRsp callServerCurrencyInfo() throws Exception {
                return ServerInterface.getInstance().getCurrencyInfo(hver);
            }
        }, GlobalExecutor.getInstance());
    }
}
