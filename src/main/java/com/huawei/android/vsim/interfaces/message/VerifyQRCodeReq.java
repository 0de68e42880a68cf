/*
 * Encodes a QR code verification request by wrapping the code as a single qrcode JSON field and
 * passing it to encodeParam, which adds the shared fields and signature. The default VSimRequest
 * flags apply, so outside the VSim environment encoding fails in encodeParam.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述:二维码校验请求
 *
 */
@VSimRequestType(reqType = 1)
public class VerifyQRCodeReq extends VSimRequest {

    private final String qrCode;

    /**
     * 构造函数
     * @param qrCode 二维码
     */
    public VerifyQRCodeReq(String qrCode) {
        super("verifyqrcode");
        this.qrCode = qrCode;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        // Blank codes are rejected before any JSON is built or any device or network data is read.
        if (StringUtils.isBlank(qrCode, true)) {
            throw new SkytoneReqEncodeException("QRCode is empty in VerifyQRCode");
        }

        try {
            JSONObject paramJson = new JSONObject();
            paramJson.put("qrcode", qrCode);
            // Further failures, such as a missing device id or uat, surface from encodeParam.
            return super.encodeParam(paramJson.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("cathc JSONException when VerifyQRCodeReq encode.");
        }
    }
}
