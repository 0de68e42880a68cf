/*
 * Endpoint client built from the second server URL, serving login and agreement reporting. Each
 * method builds its request object and passes it with the expected response class to the inherited
 * sendRequest.
 */
package com.huawei.android.vsim.interfaces;

import com.huawei.android.vsim.interfaces.message.LoginReq;
import com.huawei.android.vsim.interfaces.message.LoginRsp;
import com.huawei.android.vsim.interfaces.message.ReportAgreementReq;
import com.huawei.android.vsim.interfaces.message.VSimResponse;

class ServerInterface02 extends VSimBaseServerInterface {

    public ServerInterface02(String url) {
        super(url);
    }

    public VSimResponse reportAgreement() {
        return sendRequest(new ReportAgreementReq(), VSimResponse.class);
    }

    public LoginRsp login(String uriHost, String countryCode) {
        return sendRequest(new LoginReq(uriHost, countryCode), LoginRsp.class);
    }
}
