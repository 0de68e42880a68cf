/*
 * Singleton HttpTool that skips synchronous sends while MasterNetworkProcessor reports the master
 * network.
 */
package com.huawei.hiskytone.base.common.http;

import com.huawei.hiskytone.base.common.util.MasterNetworkProcessor;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * HttpTool add network filter.
 */
public final class HttpToolNetworkExtend extends HttpTool{
    /**
     * 单例对象
     */
    public static final HttpTool INSTANCE = new HttpToolNetworkExtend();

    /**
     * 私有构造函数
     */
    private HttpToolNetworkExtend() {

    }

    @Override
    public <T extends BaseRequest> T sendSync(final T request) {
        Logger.info("HttpToolNetworkExtend", "HttpTool network extend syncSend: start");
        T result = null;
        // On the master network nothing is sent and null is returned, so callers must handle a
        // null result instead of the request object.
        if (MasterNetworkProcessor.INST.isMasterNetWork()) {
            Logger.warn("HttpToolNetworkExtend", "Master network. Abandon request and return timeout.");
        } else {
            result = super.sendSync(request);
        }
        return result;
    }
}
