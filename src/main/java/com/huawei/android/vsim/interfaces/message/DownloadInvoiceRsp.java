package com.huawei.android.vsim.interfaces.message;

import android.util.Base64;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.secure.android.common.util.SafeBase64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 发票数据下载应答消息体
 *
 */
public class DownloadInvoiceRsp extends VSimResponse {
    // Invoice data of binary array, 发票应答二进制数组
    private byte[] invoiceData = null;

    // 发票格式
    private int format = 0;

    /**
     * Decodes the invoice only when the base code is 0. It always returns null, so callers read
     * the result through getInvoiceData and getFormat.
     */
    @Override
    public JSONObject decode(final String result) throws SkytoneResDecodeException {
        try {
            JSONObject json = super.decode(result);
            if (getCode() != 0) {
                return null;
            }
            // A missing invoiceData key leaves the array null. getInvoiceData then returns null
            // rather than an empty array.
            if (json.has("invoiceData")) {
                // Base64编码
                invoiceData = SafeBase64.decode(json.getString("invoiceData"), Base64.NO_WRAP);
            }
            // optInt gives 0 when format is absent or not numeric, the same as the field's
            // default.
            format = json.optInt("format");
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse invoice");
        }
        return null;
    }

    /**
     * Get the invoice data of binary array.
     * {@link #getFormat()} returns the type of invoice data.
     * 
     * @return Invoice data of binary array.
     */
    public byte[] getInvoiceData() {
        // 返回克隆数组
        return invoiceData == null ? null : invoiceData.clone();
    }

    /**
     * It indicates the type of invoice that assumed by {@link #getInvoiceData()}.
     * 
     * @return The type of invoice data.
     */
    public int getFormat() {
        return format;
    }
}
