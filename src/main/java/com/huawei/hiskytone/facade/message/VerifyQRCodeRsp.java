/*
 * Decodes the QR verification reply. After the base decode accepts code 0, the required "result"
 * integer and the optional "url" are stored for the getters. isSuccess compares result with
 * VerifyResults.SUCCESS.
 */
package com.huawei.hiskytone.facade.message;


import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VerifyQRCode返回
 *
 */
public class VerifyQRCodeRsp extends VSimResponse {

    private static final String TAG = "VerifyQRCodeRsq";

    /**
     * Stays 0 after a non-zero code, which matches neither VerifyResults value, so isSuccess
     * returns false.
     */
    private int result;

    private String url;

    /**
     * 获取验证结果
     *
     * @return 返回验证结果
     */
    public int getResult() {
        return result;
    }

    /**
     * 获取验证码验证跳转URL
     *
     * @return 返回跳转URL
     */
    public String getUrl() {
        return url;
    }

    /**
     * 是否验证成功
     *
     * @return 验证成功 ：true; 验证失败:false
     */
    public boolean isSuccess() {

        // Example: a result of 1 gives true, while 2 or 0 gives false.
        return result == VerifyResults.SUCCESS;
    }

    @Override
    public JSONObject decode(String msg) throws SkytoneResDecodeException {
        try {
            JSONObject jsonObject = super.decode(msg);
            if (getCode() != 0) {
                return null;
            }
            // getInt fails when "result" is missing, which gives SkytoneResDecodeException;
            // optString on the next line gives "" when "url" is absent.
            result = jsonObject.getInt("result");
            // url 可能为空
            url = jsonObject.optString("url");
            return null;
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse VerifyQRCode information");
        }
    }

    /**
     * 请求结果
     */
    public interface VerifyResults {
        /**
         * 请求结果成功
         */
        int SUCCESS = 1;

        /**
         * 请求失败
         */
        int FAILURE = 2;
    }
}
