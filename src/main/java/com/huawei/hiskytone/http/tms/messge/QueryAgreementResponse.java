/*
 * Decodes an agreement-version query reply. It runs the base decode for the error code, then turns
 * each object in the required versionInfo array into a VersionInfo and stores them in an array
 * read through getAgreements. decode returns null instead of the JSON, so callers must read
 * results through the getter once decoding has finished.
 */
package com.huawei.hiskytone.http.tms.messge;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import com.huawei.hiskytone.privacy.VersionInfo;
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

    private VersionInfo[] agreements;

    /**
     * Hands out a copy of the array so callers cannot reorder the stored one; before any decode,
     * or after decoding an empty list, it returns a new empty array rather than null.
     */
    public VersionInfo[] getAgreements() {
        if (agreements != null && agreements.length > 0) {
            return agreements.clone();
        }
        return new VersionInfo[0];
    }

    @Override
    public JSONObject decode(String rspInfoStr) throws SkytoneResDecodeException {
        JSONObject responseJsonObject;
        JSONArray agreementsJsonArray;
        List<VersionInfo> versionInfoList = new ArrayList<>();
        try {
            responseJsonObject = super.decode(rspInfoStr);
            agreementsJsonArray = responseJsonObject.getJSONArray("versionInfo");
            for (int i = 0; i < agreementsJsonArray.length(); i++) {
                JSONObject agreementJsonObject = agreementsJsonArray.getJSONObject(i);
                // Key mapping: agrType becomes code, country becomes name, branchId becomes type
                // and latestVersion becomes timestamp; the opt getters fill in defaults for absent
                // keys instead of throwing.
                versionInfoList.add(new VersionInfo()
                        .setCode(agreementJsonObject.optInt("agrType"))
                        .setName(agreementJsonObject.optString("country"))
                        .setType(agreementJsonObject.optInt("branchId"))
                        .setTimestamp(agreementJsonObject.optLong("latestVersion")));
            }
            // The field is assigned only after every element has parsed, so a failure partway
            // through leaves the earlier agreements in place.
            agreements = versionInfoList.toArray(new VersionInfo[0]);
        } catch (JSONException exp) {
            // Reached when errorCode or versionInfo is missing or an array element is not an
            // object.
            throw new SkytoneResDecodeException("catch JSONException when parse SignInfo.");
        }
        return null;
    }

}
