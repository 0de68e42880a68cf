/*
 * Decodes a sign-info reply. It runs the base decode for the error code, reads an optional
 * growUpSignIndication integer, then builds a SignInfo from each object in the required signInfo
 * array through SignInfo.fromJson. decode returns null, so results are read through getSignInfos
 * and isGrowUpSignIndicated after a successful decode.
 */
package com.huawei.hiskytone.http.tms.messge;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.model.http.tms.response.SignInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SignInfoResponse
 *
 */
public class SignInfoResponse extends BaseResponse {
    private static final int GROW_UP_SIGN_FLAG = 2;

    private SignInfo[] signInfos;

    private int growUpSignIndication;

    /**
     * Returns a copy of the stored array, or a new empty array when nothing has been decoded or
     * the list was empty, never null.
     */
    public SignInfo[] getSignInfos() {
        if (signInfos != null && signInfos.length > 0) {
            return signInfos.clone();
        }
        return new SignInfo[0];
    }

    /**
     * True only when the last reply carrying the key set it to 2; if the key was absent the field
     * keeps its earlier value, which is 0 on a new instance.
     */
    public boolean isGrowUpSignIndicated() {
        return growUpSignIndication == GROW_UP_SIGN_FLAG;
    }

    @Override
    public JSONObject decode(String rspInfoStr) throws SkytoneResDecodeException {
        JSONObject rspJsonObject;
        JSONArray signInfoJsonArray;
        List<SignInfo> signInfoList = new ArrayList<>();
        try {
            rspJsonObject = super.decode(rspInfoStr);
            // The has() check makes the key optional, but getInt still throws when it is present
            // and not numeric.
            if (rspJsonObject.has("growUpSignIndication")) {
                growUpSignIndication = rspJsonObject.getInt("growUpSignIndication");
            }
            signInfoJsonArray = rspJsonObject.getJSONArray("signInfo");
            for (int i = 0; i < signInfoJsonArray.length(); i++) {
                JSONObject signInfoJsonobject = signInfoJsonArray.getJSONObject(i);
                signInfoList.add(SignInfo.fromJson(signInfoJsonobject));
            }
            // Assigned only after all elements have parsed, so an exception partway through leaves
            // the previous signInfos unchanged.
            signInfos = signInfoList.toArray(new SignInfo[signInfoList.size()]);
        } catch (JSONException exp) {
            throw new SkytoneResDecodeException("catch JSONException when parse SignInfo.");
        }
        return null;
    }

}
