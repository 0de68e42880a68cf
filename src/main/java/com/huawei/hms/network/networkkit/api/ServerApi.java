/*
 * Client for one server call. queryRecord wraps the given time in a GetServiceParamsReq and passes
 * it, with ServiceParamsResponse as the expected type, to the inherited sendRequest of a client
 * built on the server URL handed to the superclass.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.facade.message.GetServiceParamsReq;
import com.huawei.hiskytone.facade.message.ServiceParamsResponse;
import com.huawei.hiskytone.http.skytone.VSimServerInterface;

public class ServerApi extends VSimServerInterface {
    private static final String TAG = "ServerInterface01";

    public ServerApi(String serverUrl) {
        super(serverUrl);
    }

    public ServiceParamsResponse queryRecord(long time) {
        return sendRequest(new GetServiceParamsReq(time), ServiceParamsResponse.class);
    }
}
