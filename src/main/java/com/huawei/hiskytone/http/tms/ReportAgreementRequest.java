/*
 * Encodes the user's agree or decline decisions under service name "as.user.sign". Each non-null
 * AgreementSignInfo becomes one object in a "signInfo" array. The JSON is then wrapped by
 * ServiceRequest.encodeRequest with the access token into a form-encoded query.
 */
package com.huawei.hiskytone.http.tms;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.model.request.VSimRequestType;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hms.network.networkkit.api.AgreementSignInfo;

/**
 * 类描述：上送协议
 */
@VSimRequestType(reqType = 3)
public class ReportAgreementRequest extends ServiceRequest {


    private final List<AgreementSignInfo> reportInfos;

    private static final String TAG = "GetReportReq";

    ReportAgreementRequest(List<AgreementSignInfo> reportInfos, String userId) {
        // "as.user.sign" sets the service name, and userId is used as the access token.
        super("as.user.sign", userId);
        this.reportInfos = reportInfos;

    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        Logger2.info(TAG, "GetReportReq encode");
        JSONObject param = new JSONObject();
        try {
            // A null list cannot be reported and fails at encoding; an empty list sends
            // "signInfo":[].
            if (reportInfos == null) {
                throw new SkytoneReqEncodeException("SignAgreementAgrInfo is empty");
            }
            JSONArray infoArray = new JSONArray();
            if (reportInfos.size() > 0) {
                for (AgreementSignInfo info : reportInfos) {
                    JSONObject jsObj = new JSONObject();
                    // Null entries are dropped. agrType must be positive to be sent, and country
                    // and language must be non-blank.
                    if (info != null) {
                        if (info.getAgrType() > 0) {
                            jsObj.put("agrType", info.getAgrType());
                        }
                        if (!StringUtils3.isEmptyOrBlank(info.getCountry(), true)) {
                            jsObj.put("country", info.getCountry());
                        }
                        if (!StringUtils3.isEmptyOrBlank(info.getLanguage(), true)) {
                            jsObj.put("language", info.getLanguage());
                        }
                        // isAgree and branchId are always present, so a declined agreement is sent
                        // with isAgree false rather than being left out.
                        jsObj.put("isAgree", info.isAgreed());
                        jsObj.put("branchId", info.getBranchId());
                        infoArray.put(jsObj);
                    }
                }
            }
            // The array key here is "signInfo", unlike the "agrInfo" key used by the two query
            // requests.
            param.put("signInfo", infoArray);
            // Fails with an encode exception if the access token is empty.
            return super.encodeRequest(param.toString());
        } catch (JSONException e) {
            Logger2.info(TAG, "JSONException");
            throw new SkytoneReqEncodeException("catch JSONException when GetProductReq encode.");
        }
    }

}
