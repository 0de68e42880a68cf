/*
 * Builds the agreement sign report body {"signInfo":[...]} and wraps it through
 * PrivacyRequest.encodeParam under the method name "as.user.sign" with the caller's msisdn. Each
 * non-null entry becomes one JSON object in list order.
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
 * 上报协议签署结果接口
 *
 */
public class GetReportReq extends PrivacyRequest {
    private final List<ReportAgreementSignInfo> reportInfos;

    /**
     * 上报签署协议结果
     */
    GetReportReq(List<ReportAgreementSignInfo> reportInfos, String msisdn) {
        // Method name and msisdn are held by PrivacyRequest and used when encodeParam wraps the
        // body.
        super("as.user.sign", msisdn);
        this.reportInfos = reportInfos;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException,
            SkytoneNetworkException, SkytoneBadWifiException {
        Logger.info("GetReportReq", "GetReportReq encode");
        JSONObject json = new JSONObject();
        try {
            // A null list fails encoding, while an empty list produces an empty "signInfo" array.
            if (reportInfos == null) {
                throw new SkytoneReqEncodeException("SignAgreementAgrInfo is empty");
            }
            JSONArray signInfo = new JSONArray();
            if (reportInfos.size() > 0) {
                for (ReportAgreementSignInfo info: reportInfos) {
                    JSONObject temp = new JSONObject();
                    if (info != null) {
                        // "branchId" carries getVersion() and is omitted when 0 or less, while
                        // "agrType" carries getAgrType() and is always written.
                        if (info.getVersion() > 0) {
                            temp.put("branchId", info.getVersion());
                        }
                        // country and language are both optional and are left out when blank, so a
                        // minimal entry carries only isAgree and agrType.
                        if (!StringUtils.isBlank(info.getCountry(), true)) {
                            temp.put("country", info.getCountry());
                        }
                        if (!StringUtils.isBlank(info.getLanguage(), true)) {
                            temp.put("language", info.getLanguage());
                        }
                        // isAgree is written for every entry, whether true or false.
                        temp.put("isAgree", info.isAgree() );
                        temp.put("agrType", info.getAgrType());
                        signInfo.put(temp);
                    }
                }
            }
            json.put("signInfo", signInfo);
            // The JSON text is passed to encodeParam rather than returned directly, unlike
            // GetQueryAgreementReq.
            return super.encodeParam(json.toString());
        } catch (JSONException e) {
            Logger.info("GetReportReq", "JSONException");
            throw new SkytoneReqEncodeException("catch JSONException when GetProductReq encode.");
        }
    }
}
