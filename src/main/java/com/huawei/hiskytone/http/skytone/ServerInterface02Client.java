/*
 * Client for server interface 02, built by ServerClients with the second URL entry: each method
 * wraps its arguments in one request message and passes it, with the response class to parse into,
 * to the inherited sendRequest.
 */
package com.huawei.hiskytone.http.skytone;

import com.huawei.hiskytone.facade.message.LoginByCsRsp;
import com.huawei.hiskytone.facade.message.LoginReq;
import com.huawei.hiskytone.facade.message.ReportAgreementRequest;
import com.huawei.hiskytone.facade.message.VSimResponse;

/**
 * 天际通服务器接口02
 */
class ServerInterface02Client extends VSimServerInterface {
    private static final String TAG = "ServerInterface02";

    public ServerInterface02Client(String server) {
        super(server);
    }

    public LoginByCsRsp queryUserInfo(String huid, String stAuthCode) {
        return sendRequest(new LoginReq(huid, stAuthCode), LoginByCsRsp.class);
    }

    public VSimResponse getOrderDetail(int pactId) {
        return sendRequest(new ReportAgreementRequest(pactId), VSimResponse.class);
    }
}
