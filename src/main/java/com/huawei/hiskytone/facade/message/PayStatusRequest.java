/*
 * Reports a payment status for one order under method "getpaystatus". The annotation marks it as
 * needing an account, the constructor raises retries from the base class's one to three, and
 * getVersion sends "v" as "2". encode rejects a missing order or blank order id before building
 * JSON. It always writes paystatus, orderid, paytype and payver, and adds the optional payment
 * fields only when they carry a value. The payload then goes through encodeParam, which adds the
 * device, uat and signature fields.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.PayOrderData;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

@VSimRequestType(isNeedAccount = true, reqType = 3)
public class PayStatusRequest extends BaseVSimRequest {
    /**
     * Candidate payStatus values a caller can pass; encode sends the given int unchecked.
     */
    public static final int STATUS_CLOSED = 4;
    public static final int STATUS_PAID = 2;
    public static final int STATUS_REFUNDED = 3;
    private final PayOrderData payOrder;
    private final int payStatus;

    public PayStatusRequest(int payStatus, PayOrderData payOrder) {
        super("getpaystatus");
        // Replaces the single retry set by the BaseVSimRequest constructor.
        super.setRetryTimes(3);
        this.payStatus = payStatus;
        this.payOrder = payOrder;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        PayOrderData payOrderData = this.payOrder;
        if (payOrderData == null) {
            throw new SkytoneReqEncodeException("PayOrderData is empty in getpaystatus");
        } else if (StringUtils3.isEmptyOrBlank(payOrderData.getOrderId(), true)) {
            throw new SkytoneReqEncodeException("PayOrderData orderid is empty in getpaystatus");
        } else {
            JSONObject payStatusJson = new JSONObject();
            try {
                payStatusJson.put("paystatus", this.payStatus);
                payStatusJson.put("orderid", this.payOrder.getOrderId());
                payStatusJson.put("paytype", this.payOrder.getPayType());
                payStatusJson.put("payver", this.payOrder.getPayVer());
                // Optional fields are added only when set: payresult when non-blank, paySdkType
                // when above 0, paySdkVer when non-empty, and orderType when the order kind is
                // non-null.
                if (!StringUtils3.isEmptyOrBlank(this.payOrder.getPayResult(), true)) {
                    payStatusJson.put("payresult", this.payOrder.getPayResult());
                }
                if (this.payOrder.getPaySdkType() > 0) {
                    payStatusJson.put("paySdkType", this.payOrder.getPaySdkType());
                }
                if (!StringUtils3.isEmpty(this.payOrder.getPaySdkVer())) {
                    payStatusJson.put("paySdkVer", this.payOrder.getPaySdkVer());
                }
                if (this.payOrder.getOrderKind() != null) {
                    payStatusJson.put("orderType", this.payOrder.getOrderKind().getType());
                }
                return super.encodeParam(payStatusJson.toString());
            } catch (JSONException e) {
                throw new SkytoneReqEncodeException("catch getPayStatus encode JSONException");
            }
        }
    }

    @Override
    protected String getVersion() {
        return "2";
    }
}
