/*
 * Builds the "querydestbyorder" request, which has an empty JSON body. Whether a uat is needed is
 * decided by needsUat, which follows the login state reported by isLoggedIn and logs it at debug
 * level.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.NetworkRequestException;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;

/**
 * 目的地查询--基于订单
 *
 */
@VSimRequestType(reqType = 1)
public class GetDestByOrderReq extends BaseVSimRequest {

    public GetDestByOrderReq() {
        super("querydestbyorder");
    }

    @Override
    protected boolean needsUat() {
        // The login state is checked each time needsUat is called rather than fixed in the
        // constructor, so it reflects the state when the base class asks.
        boolean isHwIDValid = isLoggedIn();
        Logger.debug("GetDestByOrderReq", "needAccountInfo isHwIDValid " + isHwIDValid);
        return isHwIDValid;
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        // The body carries no fields, so encodeParam receives the text "{}".
        return super.encodeParam(new JSONObject().toString());
    }
}
