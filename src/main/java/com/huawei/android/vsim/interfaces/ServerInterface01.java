/*
 * Endpoint client for the first server URL; getServiceParams wraps the version in a
 * GetServiceParamsReq and passes it, with GetServiceParamsRsp as the expected class, to the
 * inherited sendRequest.
 */
package com.huawei.android.vsim.interfaces;

import com.huawei.android.vsim.interfaces.message.GetServiceParamsReq;
import com.huawei.android.vsim.interfaces.message.GetServiceParamsRsp;

public class ServerInterface01 extends VSimBaseServerInterface {
    public ServerInterface01(String url) {
        super(url);
    }

    public GetServiceParamsRsp getServiceParams(long serviceParamsVersion) {
        return sendRequest(new GetServiceParamsReq(serviceParamsVersion), GetServiceParamsRsp.class);
    }
}
