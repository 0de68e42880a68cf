/*
 * Fetches the current exchange rates from the server as a Promise. The request takes no input, so
 * fetchExchangeRate starts the base Task with null as its Void parameter.
 */
package com.huawei.hiskytone.logic.exchangerate.service;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.GetExchangeRateRsp;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.concurrent.Task;

import java.util.concurrent.Callable;

public class UpdateExchangeRateTask extends Task<GetExchangeRateRsp, Void> {
    protected Promise<GetExchangeRateRsp> fetchExchangeRate() {
        return super.start(null);
    }

    @Override
    protected Promise<GetExchangeRateRsp> execute(Void param) {
        // The server call runs inside a Callable passed to Promise.create along with the shared
        // GlobalExecutor. execute ignores its argument.
        return Promise.create(new Callable<GetExchangeRateRsp>() {
            @Override
            public GetExchangeRateRsp call() throws Exception {
                return callServerExchangeRate();
            }

            GetExchangeRateRsp callServerExchangeRate() throws Exception {
                return ServerInterface.getInstance().getExchangeRate();
            }
        }, GlobalExecutor.getInstance());
    }
}
