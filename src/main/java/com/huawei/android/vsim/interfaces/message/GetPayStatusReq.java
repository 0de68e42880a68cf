/*
 * Builds the JSON body for a payment status query from a pay status and the order data, and
 * declares API version 2. The request is refused before any JSON is built when the order data or
 * its order id is missing. Mandatory keys are written first, then optional ones only when they
 * have content, and the text goes through the base class's encodeParam.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.android.vsim.model.PayOrderData;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.framework.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPayStatusReq extends VSimRequest {
    private int payStatus;
    private PayOrderData payOrderData;

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        if (payOrderData == null) {
            throw new SkytoneReqEncodeException("PayOrderData is empty in getpaystatus");
        }
        // A blank order id is refused in the same way as absent order data, so no body is ever
        // built without an order id.
        if (StringUtils.isBlank(payOrderData.getOrderId(), true)) {
            throw new SkytoneReqEncodeException("PayOrderData orderid is empty in getpaystatus");
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("paystatus", payStatus);
            obj.put("orderid", payOrderData.getOrderId());
            obj.put("paytype", payOrderData.getPayType());
            obj.put("payver", payOrderData.getPayVer());
            if (!StringUtils.isBlank(payOrderData.getPayResult(), true)) {
                obj.put("payresult", payOrderData.getPayResult());
            }

            // An SDK type of zero or below counts as unset and is left out of the body.
            if (payOrderData.getPaySdkType() > 0) {
                obj.put("paySdkType", payOrderData.getPaySdkType());
            }

            if (!StringUtils.isEmpty(payOrderData.getPaySdkVer())) {
                obj.put("paySdkVer", payOrderData.getPaySdkVer());
            }

            // The orderType key is written only when the present-card order type object exists,
            // and it carries that object's type value.
            if (payOrderData.getOrderTypeForPresentCard() != null) {
                obj.put("orderType", payOrderData.getOrderTypeForPresentCard().getType());
            }
            return super.encodeParam(obj.toString());
        } catch (JSONException e) {
            // Any JSON failure becomes an encode exception, so callers handle a single failure
            // type.
            throw new SkytoneReqEncodeException("catch getPayStatus encode JSONException");
        }
    }

    @Override
    protected String getApiVersion() {
        return "2";
    }
}
