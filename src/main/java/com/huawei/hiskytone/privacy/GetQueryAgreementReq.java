/*
 * Builds the agreement version query body as plain JSON of the form {"agrInfo":[...]}. Unlike
 * GetSignReq it extends SkytoneRequest directly, so the body is returned without encodeParam and
 * carries no method name or msisdn. Decoding is not supported here; GetQueryAgreementRsp parses
 * the reply.
 */
package com.huawei.hiskytone.privacy;

import com.huawei.hiskytone.base.common.http.SkytoneRequest;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游客模式获取协议请求
 */
public class GetQueryAgreementReq extends SkytoneRequest {
    private final List<SignAgreementAgrInfo> agreementInfos;
    /**
     * 构造方法
     *
     * @param agreementInfos 请求信息
     */
    GetQueryAgreementReq(List<SignAgreementAgrInfo> agreementInfos) {
        this.agreementInfos = agreementInfos;
        // Allows one retry with an interval value of 2000 between attempts.
        setRetryTimes(1);
        setInterval(2000);
    }

    @Override
    public String encode() throws SkytoneReqEncodeException,
        SkytoneNetworkException, SkytoneBadWifiException {
        Logger.info("GetQueryAgreementReq", "GetSignReq encode");
        JSONObject json = new JSONObject();
        try {
            // A null list fails encoding, but an empty list is accepted and produces
            // {"agrInfo":[]}.
            if (agreementInfos == null) {
                throw new SkytoneReqEncodeException("SignAgreementAgrInfo is empty");
            }
            JSONArray agrInfo = new JSONArray();
            if (agreementInfos.size() > 0) {
                for (SignAgreementAgrInfo info: agreementInfos) {
                    JSONObject temp = new JSONObject();
                    // Null entries are skipped, so the array can be shorter than the list.
                    if (info != null) {
                        // agrType is written only when positive and country only when non-blank,
                        // while branchId, taken from getVersion, is always written. For example,
                        // agrType 0, country "CN" and version 3 give
                        // {"country":"CN","branchId":3}.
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
            return json.toString();
        } catch (JSONException e) {
            Logger.info("GetQueryAgreementReq", "JSONException");
            throw new SkytoneReqEncodeException("catch JSONException when GetSignReq encode.");
        }
    }

    @Override
    public JSONObject decode(String encodeBody) throws SkytoneReqDecodeException {
        // Always throws, so this request object cannot be used to parse a reply.
        throw new SkytoneReqDecodeException("PrivacyRequest Not Implemented");
    }
}
