/*
 * Client for server interface 01 that offers one call. getServiceParams wraps the given version in
 * a GetServiceParamsReq and lets the base class's sendRequest send it and produce a
 * ServiceParamsResponse.
 */
package com.huawei.hiskytone.http.skytone;

import com.huawei.hiskytone.facade.message.GetServiceParamsReq;
import com.huawei.hiskytone.facade.message.ServiceParamsResponse;

/**
 * 天际通服务器接口01
 */
class ServerInterface01Client extends VSimServerInterface {
    /**
     * The server string is passed unchanged to the base class, which decides where requests are
     * sent.
     */
    public ServerInterface01Client(String server) {
        super(server);
    }

    /**
     * 获取业务参数；服务器只在本地版本过期时下发新的参数。
     */
    public ServiceParamsResponse getServiceParams(long version) {
        return sendRequest(new GetServiceParamsReq(version), ServiceParamsResponse.class);
    }
}
