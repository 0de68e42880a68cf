/*
 * Builds the body for the agreement query, which is sent without a user. Each non-null
 * SignAgreementInfo becomes one JSON object in an "agrInfo" array. The result is returned as a
 * plain JSON string, not wrapped in the access-token query that ServiceRequest builds. This
 * request only encodes; decode always throws.
 */
package com.huawei.hiskytone.http.tms;

import com.huawei.hiskytone.base.common.http.BaseRequest;
import com.huawei.hms.network.networkkit.api.SignAgreementInfo;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.model.request.VSimRequestType;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.NotImplementedException;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

@VSimRequestType(reqType = 3)
public class QueryAgreementRequest extends BaseRequest {


    /**
     * Held exactly as given; a null list is not rejected here but makes encode fail.
     */
    private final List<SignAgreementInfo> agreements;

    private static final String TAG = "GetQueryAgreementReq";

    QueryAgreementRequest(List<SignAgreementInfo> agreements) {
        this.agreements = agreements;
        // Retry once, with a pause of 2000 between attempts, in whatever unit BaseRequest uses.
        setRetryTimes(1);
        setRetryInterval(2000);
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        Logger2.info(TAG, "GetSignReq encode");
        JSONObject param = new JSONObject();
        try {
            // A null list is an encoding error, while an empty list still encodes successfully as
            // {"agrInfo":[]}.
            if (agreements == null) {
                throw new SkytoneReqEncodeException("SignAgreementAgrInfo is empty");
            }
            JSONArray infoArray = new JSONArray();
            if (agreements.size() > 0) {
                for (SignAgreementInfo info : agreements) {
                    JSONObject jsObj = new JSONObject();
                    // Null entries are skipped, so the array can be shorter than the list.
                    if (info != null) {
                        // agrType is written only when positive and country only when non-blank;
                        // branchId is always written. An entry with agrType 0 and country "CN"
                        // becomes {"country":"CN","branchId":...}.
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
            return param.toString();
        } catch (JSONException e) {
            Logger2.info(TAG, "JSONException");
            throw new SkytoneReqEncodeException("catch JSONException when GetSignReq encode.");
        }
    }

    @Override
    public JSONObject decode(String rspString) throws SkytoneReqDecodeException {
        // Always throws; replies are decoded by the server interface, not by this request.
        throw new SkytoneReqDecodeException("PrivacyRequest Not Implemented");
    }
}
