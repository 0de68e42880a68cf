/*
 * Requests the execute records of one card by its id. The access token is made mandatory for every
 * instance.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

@VSimRequestType(reqType = 1)
public class GetCardExecuteRecordsReq extends VSimRequest {
    private String cardId;

    public GetCardExecuteRecordsReq(String cardId) {
        super("getcardexecuterecords");
        // Token enforcement is switched on in the constructor, before any encode, so no caller
        // needs to request it.
        enableUatMandatory();
        this.cardId = cardId;
    }

    /**
     * {
     *  "cardId": "3"
     * }
     */
    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException,
            SkytoneNetworkException, SkytoneBadWifiException {
        try {
            JSONObject jsonObject = new JSONObject();
            // A null cardId is dropped from the JSON by put, which leaves an empty "{}" body.
            jsonObject.put("cardId", cardId);
            return super.encodeParam(jsonObject.toString());
        } catch (JSONException e) {
            // Any JSON failure is rethrown as an encode exception, so no partial body is sent.
            throw new SkytoneReqEncodeException(
                "catch JSONException when QueryW3AccountBalanceReq encode.");
        }
    }
}
