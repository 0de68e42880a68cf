/*
 * Builds the signed-agreement query body {"agrInfo":[...]}, with the same per-entry rules as
 * GetQueryAgreementReq. Here the body is wrapped through PrivacyRequest.encodeParam under
 * "as.user.query" with the caller's msisdn.
 */
package com.huawei.hiskytone.privacy;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取协议签署结果接口
 *
 */
public class GetSignReq extends PrivacyRequest {
    private final List<SignAgreementAgrInfo> signInfos;

    /**
     * 获取签署协议结果
     */
    GetSignReq(List<SignAgreementAgrInfo> signInfos, String msisdn) {
        // Method name sent to the server; AgreementServerInterface.signAgreement reaches this
        // request through requestSign.
        super("as.user.query", msisdn);
        this.signInfos = signInfos;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException,
        SkytoneNetworkException, SkytoneBadWifiException {
        Logger.info("GetSignReq", "GetSignReq encode");
        JSONObject json = new JSONObject();
        try {
            // Null fails encoding; an empty list still encodes as {"agrInfo":[]}.
            if (signInfos == null) {
                throw new SkytoneReqEncodeException("SignAgreementAgrInfo is empty");
            }
            JSONArray agrInfo = new JSONArray();
            if (signInfos.size() > 0) {
                for (SignAgreementAgrInfo info: signInfos) {
                    JSONObject temp = new JSONObject();
                    if (info != null) {
                        // For example, an entry with agrType 2, a blank country and version 5
                        // encodes as {"agrType":2,"branchId":5}.
                        if (info.getAgrType() > 0) {
                            temp.put("agrType", info.getAgrType());
                        }
                        if (!StringUtils.isBlank(info.getCountry(), true)) {
                            temp.put("country", info.getCountry());
                        }
                        temp.put("branchId", info.getVersion());
                        agrInfo.put(temp);
                    }
                }
            }
            json.put("agrInfo", agrInfo);
            // The JSON text is wrapped with the method name and msisdn held by PrivacyRequest.
            return super.encodeParam(json.toString());
        } catch (JSONException e) {
            Logger.info("GetSignReq", "JSONException");
            throw new SkytoneReqEncodeException("catch JSONException when GetSignReq encode.");
        }
    }
}
