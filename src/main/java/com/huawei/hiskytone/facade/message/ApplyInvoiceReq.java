/*
 * Builds the "applyinvoice" request from an order ID, an invoice title, an order type and an email
 * address. encode puts these under the keys orderID, title, orderType and emailAddress and passes
 * the JSON text to the inherited encodeParam. getVersion reports "2", and a UAT goes with the
 * request only when the user is logged in and auth is required.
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
 * 申请发票接口请求.
 */
@VSimRequestType(reqType = 1)
public class ApplyInvoiceReq extends BaseVSimRequest {

    /**
     * 订单号.
     */
    private final String orderId;

    /**
     * 发票抬头.
     */
    private final String title;

    private final int orderType;

    private final String emailAddress;

    public ApplyInvoiceReq(String orderId, String title, int orderType, String emailAddress) {
        super("applyinvoice");
        this.orderId = orderId;
        this.title = title;
        this.orderType = orderType;
        this.emailAddress = emailAddress;
    }


    /**
     * 接口需要携带uat信息.
     *
     * @return true 携带
     */
    @Override
    protected boolean needsUat() {
        // Both checks must pass, so a logged-out user never sends a UAT, even when auth is
        // required.
        return isLoggedIn() && getAuthRequired();
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject jsonEpOrigin = new JSONObject();
        try {
            // org.json's put with a null value removes the key, so a null orderId, title or
            // emailAddress is left out of the body rather than sent as null.
            jsonEpOrigin.put("orderID", orderId);
            jsonEpOrigin.put("title", title);
            jsonEpOrigin.put("orderType", orderType);
            jsonEpOrigin.put("emailAddress", emailAddress);
            return super.encodeParam(jsonEpOrigin.toString());
        } catch (JSONException e) {
            // Any JSON failure is turned into SkytoneReqEncodeException, so callers handle a
            // single encode error type.
            throw new SkytoneReqEncodeException("catch ApplyInvoiceReq JSONException");
        }
    }

    @Override
    protected String getVersion() {
        return "2";
    }
}
