/*
 * Wraps the currency list request in TaskRunner. execute passes the local version to start, and
 * createTask submits the SkytoneFacade call on the runner's executor, returning the response
 * asynchronously.
 */
package com.huawei.hiskytone.controller.impl.exchangerate;

import com.huawei.hiskytone.facade.message.GetCurrencyInfoRsp;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.task.TaskRunner;

/**
 * 从服务端拉取币种列表的任务，参数为本地币种数据版本号
 */
class CurrencyUpdateTask extends TaskRunner<GetCurrencyInfoRsp, String> {
    /**
     * 启动拉取；同一版本号的任务正在执行时返回该任务
     *
     * @param hver 本地币种数据版本号
     * @return 服务端响应
     */
    AsyncTasks<GetCurrencyInfoRsp> execute(String hver) {
        return start(hver);
    }

    @Override
    protected AsyncTasks<GetCurrencyInfoRsp> createTask(String hver) {
        // The lambda captures hver, so each task sends the version it was created with.
        return AsyncTasks.submit(() -> SkytoneFacade.get().getCurrencyInfo(hver), executor);
    }
}
