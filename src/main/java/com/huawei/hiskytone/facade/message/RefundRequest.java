/*
 * Builds the "refund" request for one order. The constructor stores the order id, ShId and
 * force-cancel flag and sets a retry count of 2. encode refuses to build a body when either id is
 * empty; otherwise it writes all three into JSON and passes the text to encodeParam. needsUat
 * returns true for every instance.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.NetworkRequestException;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;

/**
 * 退款请求类
 */
@VSimRequestType(reqType = 1)
public class RefundRequest extends BaseVSimRequest {
    private final String orderId;
    private final String shId;
    private final int forceCancel;

    /**
     * 退款请求类构造函数
     *
     * @param orderId  订单id
     * @param shId     ShId
     * @param forceCancel 是否强制取消
     */
    public RefundRequest(String orderId, String shId, int forceCancel) {
        super("refund");
        this.orderId = orderId;
        this.shId = shId;
        this.forceCancel = forceCancel;
        setRetryTimes(2);
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        // This initial value is never returned: the method either reassigns it or throws.
        String postData = "";
        // The check covers both ids, so an empty shId also throws here, with the same message. No
        // JSON is built in that case.
        if (StringUtils3.isEmpty(orderId) || StringUtils3.isEmpty(shId)) {
            throw new SkytoneReqEncodeException("orderId is empty in reFund");
        }
        try {
            JSONObject retObject = new JSONObject();
            retObject.put("orderID", orderId);
            retObject.put("shId", shId);
            // forceCancel goes out as the raw int passed to the constructor, with no mapping.
            retObject.put("forceCancel", forceCancel);
            postData = super.encodeParam(retObject.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when ReFundReq encode.");
        }

        return postData;
    }

    @Override
    protected boolean needsUat() {
        return true;
    }
}
