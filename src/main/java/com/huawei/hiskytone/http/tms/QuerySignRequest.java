/*
 * Encodes the query for the signing status of the current user's agreements, using service name
 * "as.user.query". Entries are built under the same field rules as the visitor agreement query.
 * The JSON is then passed to ServiceRequest.encodeRequest, which wraps it with the service name
 * and access token into a form-encoded query.
 */
package com.huawei.hiskytone.http.tms;

import com.huawei.hms.network.networkkit.api.SignAgreementInfo;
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

/**
 * 类描述：查询签署状态
 */
@VSimRequestType(reqType = 3)
public class QuerySignRequest extends ServiceRequest {


    private final List<SignAgreementInfo> signInfos;

    private static final String TAG = "GetSignReq";

    QuerySignRequest(List<SignAgreementInfo> signInfos, String userId) {
        // "as.user.query" becomes both the base request method and the nsp_svc value, and userId
        // becomes the access token.
        super("as.user.query", userId);
        this.signInfos = signInfos;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        Logger2.info(TAG, "GetSignReq encode");
        JSONObject param = new JSONObject();
        try {
            // A null list fails with an encode exception; an empty list gives "agrInfo":[], which
            // is encoded as usual.
            if (signInfos == null) {
                throw new SkytoneReqEncodeException("SignAgreementAgrInfo is empty");
            }
            JSONArray infoArray = new JSONArray();
            if (signInfos.size() > 0) {
                for (SignAgreementInfo info : signInfos) {
                    JSONObject jsObj = new JSONObject();
                    // Null entries are skipped. agrType is written only when above zero and
                    // country only when non-blank; branchId is always written.
                    if (info != null) {
                        if (info.getAgrType() > 0) {
                            jsObj.put("agrType", info.getAgrType());
                        }
                        if (!StringUtils3.isEmptyOrBlank(info.getCountry(), true)) {
                            jsObj.put("country", info.getCountry());
                        }
                        jsObj.put("branchId", info.getBranchId());
                        infoArray.put(jsObj);
                    }
                }
            }
            param.put("agrInfo", infoArray);
            // If the access token is empty, this throws an encode exception, even when the JSON
            // itself is valid.
            return super.encodeRequest(param.toString());
        } catch (JSONException e) {
            Logger2.info(TAG, "JSONException");
            throw new SkytoneReqEncodeException("catch JSONException when GetSignReq encode.");
        }
    }

}
