/*
 * Decodes an invoice download response. For code 0 it Base64-decodes the optional "invoiceData"
 * string into bytes and reads the format. Callers fetch both through getters, since decode returns
 * null.
 */
package com.huawei.hiskytone.facade.message;

import android.util.Base64;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.secure.android.common.util.SafeBase64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类InvoiceRsp.java的实现描述：记录发票请求的响应数据.
 *
 */
public class InvoiceRsp extends VSimResponse {

    /**
     * Null until decode finds the key; getInvoiceData then returns an empty array instead.
     */
    private byte[] invoiceData = null;

    private int format = DownloadInvoiceReq.InvoiceFormat.FORMAT_0;

    /**
     * getFormat
     *
     * @return int
     */
    public int getFormat() {
        return format;
    }

    /**
     * 获取发票数据.
     *
     * @return 发票数据（字节流格式）
     */
    public byte[] getInvoiceData() {
        if (invoiceData == null) {
            return new byte[0];
        }
        // Returns a copy so callers cannot change the stored bytes.
        return invoiceData.clone();
    }

    /**
     * @param response 消息
     * @return JSONObject
     */
    @Override
    public JSONObject decode(String response) throws SkytoneResDecodeException {
        try {
            JSONObject acObj = super.decode(response);
            if (getCode() != 0) {
                return null;
            }
            if (acObj.has("invoiceData")) {
                String data = acObj.getString("invoiceData");
                // 服务端返回base64编码的发票数据，客户端需要解码
                invoiceData = SafeBase64.decode(data, Base64.NO_WRAP);
            }
            // optInt returns 0 when "format" is missing, which equals FORMAT_0, and this runs even
            // when no invoice data was present.
            format = acObj.optInt("format");
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse invoice");
        }
        return null;
    }
}
