/*
 * Builds the "reportpayresult" request for one order. It carries the order id, the pay result, the
 * client return code, and an order kind that defaults to a package order. encode places the return
 * code inside a "detail" string along with the order kind. Whether the account token is required
 * is decided at send time from login and VSim state together with the flag given to the
 * constructor.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.constants.OrderKind;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果上报请求类
 */
@VSimRequestType(reqType = 3)
public class ReportPayResultReq extends VSimRequest {
    private final String orderId;

    private final int result;

    private final String clientReturnCode;

    /**
     * 订单类型,默认为套餐
     */
    private OrderKind orderType = OrderKind.PACKAGE_ORDER;

    /**
     * 上报支付结果请求
     * @param orderId  order id
     * @param result   pay result
     * @param uatOptional 是否需要uat true需要 false不需要
     */
    public ReportPayResultReq(String orderId, int result,boolean uatOptional, int returnCode, OrderKind orderType) {
        super("reportpayresult");
        setUatOptional(uatOptional);
        this.orderId = orderId;
        this.result = result;
        // Converted from an int, so 0 becomes "0"; the value is therefore never empty.
        this.clientReturnCode = returnCode + "";
        if (orderType != null) {
            this.orderType = orderType;
        }
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        // A blank order id stops encoding with an exception before any JSON is built.
        if (StringUtils.isBlank(orderId, true)) {
            throw new SkytoneReqEncodeException("orderid is empty");
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderID", orderId);
            jsonObject.put("result", result);
            // Since clientReturnCode comes from an int, this branch runs on every encode, so both
            // detail and orderType are written.
            if (!StringUtils.isEmpty7(clientReturnCode)) {
                JSONArray jsonArray = new JSONArray();
                JSONObject returnCode = new JSONObject();
                returnCode.put("clientreturncode", clientReturnCode);
                jsonArray.put(returnCode);
                // detail is stored as a string, not as a nested array, e.g. a return code of 0
                // gives "[{\"clientreturncode\":\"0\"}]".
                jsonObject.put("detail", jsonArray.toString());
                jsonObject.put("orderType", orderType.getType());
            }
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when ReportPayResultReq encode");
        }
        return super.encodeParam(jsonObject.toString());
    }

    /**
     * 判断uat是否强制传递
     * @return true强制
     */
    @Override
    protected boolean isUatMandatory() {
        // The token is mandatory only when login and VSim are ready and the constructor's
        // uatOptional flag was true; if either is false, it is not mandatory.
        boolean requireAccount = isLoginAndVSimReady() && isUatOptional();
        Logger.info("ReportPayResultReq", "needAccountInfo:" + requireAccount);
        return requireAccount;
    }
}
