/*
 * Builds the "queryw3accountbalance" request, which carries uuid, w3Account and mToken as three
 * top-level JSON fields. The constructor passes 2 to setRetryTimes, and a JSONException while
 * building the body becomes SkytoneReqEncodeException.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * 3W账户余额查询
 */
@VSimRequestType(reqType = 1)
public class QueryW3AccountBalanceReq extends BaseVSimRequest {

    private final String uuid; // Required
    private final String w3Account; // Required
    private final String mToken; // Required

    public QueryW3AccountBalanceReq(String uuid, String w3Account, String mToken) {
        super("queryw3accountbalance");
        this.uuid = uuid;
        this.w3Account = w3Account;
        this.mToken = mToken;
        this.setRetryTimes(2);
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        try {
            JSONObject reqBody = new JSONObject();

            // Values are put without checks; a null argument leaves its key out of the body rather
            // than sending JSON null.
            reqBody.put("uuid", uuid);
            reqBody.put("w3Account", w3Account);
            reqBody.put("mToken", mToken);
            return super.encodeParam(reqBody.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when QueryW3AccountBalanceReq encode.");
        }
    }
}
