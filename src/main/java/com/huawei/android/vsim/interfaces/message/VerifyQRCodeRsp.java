/*
 * Decodes the QR code verification reply: the base decode sets code, and result and url are read
 * only when that code is 0. decode returns null on every path, so callers take the outcome from
 * isResultSuccess and getUrl.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码校验应答
 *
 */
public class VerifyQRCodeRsp extends VSimResponse {

    /**
     * 校验结果状态
     */
    public interface Status {
    }

    /**
     * Stays 0 unless a successful reply is decoded, so isResultSuccess is false after an error
     * reply.
     */
    private int result;

    private String url;

    @Override
    public JSONObject decode(String response) throws SkytoneResDecodeException {
        try {
            JSONObject jsonResponse = super.decode(response);

            if (0 != getCode()) {
                return null;
            }

            // A missing or non-integer result throws and becomes a decode exception, while a
            // missing url becomes an empty string.
            result = jsonResponse.getInt("result");
            url = jsonResponse.optString("url");

        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse VerifyQRCode information");
        }
        return null;
    }

    /**
     * 获取跳转URL
     *
     * @return 跳转URL
     */
    public String getUrl() {
        return url;
    }

    /**
     * 校验结果是否成功
     *
     * @return result是否成功
     */
    public boolean isResultSuccess() {
        return result == 1;
    }
}
