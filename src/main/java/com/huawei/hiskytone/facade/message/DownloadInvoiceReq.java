/*
 * Builds the "downloadinvoice" request carrying an order id and an invoice format, which encode
 * sends as "orderID" and "format". It does not call markNeedUat. Instead it overrides needsUat, so
 * the answer depends on the login state and getAuthRequired at the moment the base request asks.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类DownloadInvoice.java的实现描述：downloadinvoice的http请求.
 *
 */
@VSimRequestType(reqType = 1)
public class DownloadInvoiceReq extends BaseVSimRequest {

    private final String orderId;

    /**
     * Meant to hold one of the InvoiceFormat values, but any int is sent as is.
     */
    private final int format;

    /**
     * 构造方法
     *
     * @param orderId 订单id
     * @param format format
     */
    public DownloadInvoiceReq(String orderId, int format) {
        super("downloadinvoice");
        this.orderId = orderId;
        this.format = format;
    }

    @Override
    protected boolean needsUat() {
        // Both conditions must hold, so a logged-out user never gets it, whatever getAuthRequired
        // returns.
        return isLoggedIn() && getAuthRequired();
    }

    /**
     * encode
     *
     * @throws SkytoneReqEncodeException 异常原因
     * @throws SkytoneNetworkException 错误码
     * @throws SkytoneBadWifiException 错误码
     * @return 字符串 消息
     */
    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderID", orderId);
            jsonObject.put("format", format);
            return super.encodeParam(jsonObject.toString());
        } catch (JSONException e1) {
            // JSON errors surface to callers as SkytoneReqEncodeException.
            throw new SkytoneReqEncodeException("catch DownloadInvoice JSONException");
        }
    }

    /**
     * 类InvoiceFormat.java的实现描述.
     */
    public interface InvoiceFormat {

        /**
         * InvoiceRsp also uses FORMAT_0 as its starting format value.
         */
        int FORMAT_0 = 0;
        int FORMAT_1 = 1;
    }
}
