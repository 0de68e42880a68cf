/*
 * Follows the same pattern for exchange rates. There is no request parameter, so execute starts
 * with null and createTask submits getExchangeRate on the runner's executor.
 */
package com.huawei.hiskytone.controller.impl.exchangerate;

import com.huawei.hiskytone.facade.message.GetExchangeRateRsp;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.task.TaskRunner;

/**
 * 从服务端拉取汇率列表的任务
 */
class ExchangeRateUpdateTask extends TaskRunner<GetExchangeRateRsp, Void> {
    /**
     * 启动拉取；任务正在执行时返回该任务
     *
     * @return 服务端响应
     */
    AsyncTasks<GetExchangeRateRsp> execute() {
        return start(null);
    }

    @Override
    protected AsyncTasks<GetExchangeRateRsp> createTask(Void param) {
        // param is always null here and is not read.
        return AsyncTasks.submit(() -> SkytoneFacade.get().getExchangeRate(), executor);
    }
}
