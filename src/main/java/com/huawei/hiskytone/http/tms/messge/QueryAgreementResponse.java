package com.huawei.hiskytone.http.tms.messge;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hms.network.networkkit.api.r93;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * QueryAgreementResponse
 *
 */
public class QueryAgreementResponse extends BaseResponse {
    private static final String responseName = "GetQueryAgreementRsp";

    private r93[] agreements;

    /**
     * Returns a copy so callers cannot alter the stored array; before decode, or when the server
     * sent no entries, it returns an empty array, never null.
     */
    public r93[] getAgreements() {
        if (agreements != null && agreements.length > 0) {
            return agreements.clone();
        }
        return new r93[0];
    }

    @Override
    public JSONObject decode(String rspInfoStr) throws SkytoneResDecodeException {
        JSONObject responseJsonObject;
        JSONArray agreementsJsonArray;
        List<r93> versionInfoList = new ArrayList<>();
        try {
            responseJsonObject = super.decode(rspInfoStr);
            agreementsJsonArray = responseJsonObject.getJSONArray("versionInfo");
            for (int i = 0; i < agreementsJsonArray.length(); i++) {
                JSONObject agreementJsonObject = agreementsJsonArray.getJSONObject(i);
                versionInfoList.add(new r93()
                        .e(agreementJsonObject.optInt("agrType"))
                        .g(agreementJsonObject.optString("country"))
                        .f(agreementJsonObject.optInt("branchId"))
                        .h(agreementJsonObject.optLong("latestVersion")));
            }
            // Assigned only after every entry parses, so a failure partway leaves the earlier
            // agreements in place.
            agreements = versionInfoList.toArray(new r93[0]);
        } catch (JSONException exp) {
            throw new SkytoneResDecodeException("catch JSONException when parse SignInfo.");
        }
        return null;
    }

}
