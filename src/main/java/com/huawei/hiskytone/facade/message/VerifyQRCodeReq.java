/*
 * Builds the "verifyqrcode" request, whose JSON body holds the scanned code content under
 * "qrcode". A null or blank code is rejected with SkytoneReqEncodeException before any JSON is
 * built, and the body is then handed to encodeParam.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * VerifyQRCode请求
 *
 */
@VSimRequestType(reqType = 1)
public class VerifyQRCodeReq extends BaseVSimRequest {

    /**
     * Not checked in the constructor; encode checks it instead.
     */
    private final String qrcode;

    /**
     * 创建VerifyQRCode请求.
     *
     * @param qrcode 二维码内容
     */
    public VerifyQRCodeReq(String qrcode) {
        super("verifyqrcode");
        this.qrcode = qrcode;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        if (StringUtils3.isEmptyOrBlank(qrcode, true)) {
            throw new SkytoneReqEncodeException("QRCode is empty in VerifyQRCode");
        }
        try {
            JSONObject objJson = new JSONObject();
            objJson.put("qrcode", qrcode);
            return super.encodeParam(objJson.toString());
        } catch (JSONException ex) {
            throw new SkytoneReqEncodeException("cathc JSONException when VerifyQRCodeReq encode.");
        }
    }
}
