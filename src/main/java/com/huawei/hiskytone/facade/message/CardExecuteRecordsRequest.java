package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.NetworkRequestException;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;

/**
 * Queries execute records for one card; markNeedUat makes a missing uat fail the request on VSim
 * devices in China.
 */
@VSimRequestType(reqType = 1)
public class CardExecuteRecordsRequest extends BaseVSimRequest {
    private final String cardId;

    public CardExecuteRecordsRequest(String cardId) {
        super("getcardexecuterecords");
        markNeedUat();
        this.cardId = cardId;
    }

    @Override
    public String encode() throws NetworkRequestException, OrderException, ServiceException4, SkytoneBadWifiException {
        try {
            JSONObject jsonRecords = new JSONObject();
            jsonRecords.put("cardId", this.cardId);
            return super.encodeParam(jsonRecords.toString());
        } catch (JSONException reqPara) {
            throw new OrderException("catch JSONException when QueryW3AccountBalanceReq encode.");
        }
    }
}
