/*
 * Requests the execution records of one card under method "getcardexecuterecords". The constructor
 * marks uat as needed before any encoding, so on a device with vsim in China a missing uat aborts
 * the request. encode wraps cardId in a one-key JSON payload and passes it through encodeParam for
 * device, uat and signature fields.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.NetworkRequestException;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;

@VSimRequestType(reqType = 1)
public class CardExecuteRecordsRequest extends BaseVSimRequest {
    private final String cardId;

    public CardExecuteRecordsRequest(String cardId) {
        super("getcardexecuterecords");
        markNeedUat();
        this.cardId = cardId;
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        try {
            JSONObject jsonRecords = new JSONObject();
            jsonRecords.put("cardId", this.cardId);
            // A null cardId removes the key in org.json, so the payload becomes "{}".
            return super.encodeParam(jsonRecords.toString());
        } catch (JSONException reqPara) {
            throw new SkytoneReqEncodeException("catch JSONException when QueryW3AccountBalanceReq encode.");
        }
    }
}
