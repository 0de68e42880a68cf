/*
 * Builds the "reportpayresult" request, which reports the outcome of paying for an order. The
 * constructor stores the order id, the result (one of the three PAY_RESULT constants), the client
 * return code as text and the order kind. When the order kind is null it falls back to
 * PACKAGE_ORDER. needsUat asks for UAT only when the user is logged in and the caller required
 * auth. encode rejects an empty or blank order id before it writes the JSON body.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.constants.OrderKind;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * 上报支付结果
 */
@VSimRequestType(reqType = 3)
public class ReportPayResultRequest extends BaseVSimRequest {
    private static final String TAG = "ReportPayResultReq";
    /**
     * 支付成功
     */
    public static final int PAY_RESULT_SUCCESS = 1;
    /**
     * 支付失败
     */
    public static final int PAY_RESULT_FAIL = 2;
    /**
     * 支付取消
     */
    public static final int PAY_RESULT_CANCEL = 3;
    private final String orderId;
    private final int result;
    /**
     * This default stays in place when the constructor gets null, so encode can always call
     * getType on it.
     */
    private OrderKind orderKind = OrderKind.PACKAGE_ORDER;
    private final String clientReturnCode;

    /**
     * ReportPayResultRequest构造函数。
     *
     * @param orderId    order id.
     * @param result     支付成功PAY_RESULT_SUCCESS, 支付失败PAY_RESULT_FAIL, 支付取消PAY_RESULT_CANCEL
     * @param authRequired authRequired
     * @param clientReturnCode clientReturnCode
     * @param orderKind orderKind
     */
    public ReportPayResultRequest(String orderId, int result, boolean authRequired,
            int clientReturnCode, OrderKind orderKind) {
        super("reportpayresult");
        setAuthRequired(authRequired);
        this.orderId = orderId;
        this.result = result;
        // The value is stored as text built from an int, so it is never empty: 0 becomes "0" and
        // -1 becomes "-1".
        this.clientReturnCode = clientReturnCode + "";
        if (orderKind != null) {
            this.orderKind = orderKind;
        }
    }

    @Override
    protected boolean needsUat() {
        // Both conditions must hold, so for a logged-out user this is false whatever authRequired
        // was.
        boolean needAccountInfo = this.isLoggedIn() && this.getAuthRequired();
        Logger2.info(TAG, "needAccountInfo:" + needAccountInfo);
        return needAccountInfo;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        if (StringUtils3.isEmptyOrBlank(this.orderId, true)) {
            throw new SkytoneReqEncodeException("orderid is empty");
        }
        JSONObject params = new JSONObject();
        try {
            params.put("orderID", this.orderId);
            params.put("result", this.result);
            // Because clientReturnCode always holds digits, this branch always runs and "detail"
            // and "orderType" are always sent. For code 0, "detail" is the string
            // "[{\"clientreturncode\":\"0\"}]": the array is serialised to text, not nested.
            if (!StringUtils3.isEmpty(this.clientReturnCode)) {
                JSONArray detailArray = new JSONArray();
                JSONObject detailObj = new JSONObject();
                detailObj.put("clientreturncode", this.clientReturnCode);
                detailArray.put(detailObj);
                params.put("detail", detailArray.toString());
                params.put("orderType", orderKind.getType());
            }
            return super.encodeParam(params.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when ReportPayResultReq encode");
        }
    }
}
