/*
 * Builds and posts a signed payment report. Order fields are written into a JSON object, and
 * `partnerIDs` is first flattened to a string so the signature covers that form. The object is
 * converted to a sorted query, signed, and given a `sign` field. `partnerIDs` is then replaced by
 * the parsed array and a `noisetamp` is added. Both of these last two steps happen after signing,
 * so the signature does not cover them.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.hiskytone.service.grs.GrsUrls;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.IOException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayReportBiz extends BaseHttpsBiz {
    private static final String TAG = "PayReportHttpsBiz";

    private final PaymentOrderInfo requestParams;

    public PayReportBiz(PaymentOrderInfo requestParams) {
        this.requestParams = requestParams;
    }

    /**
     * Returns null instead of throwing when the text is not a JSON array, and logs the parse
     * message only at debug level.
     */
    private static JSONArray parsePartnerIds(String listPartnerIds) {
        JSONArray listPartnerArray;
        try {
            listPartnerArray = new JSONArray(listPartnerIds);
        } catch (JSONException e) {
            ThirdPayLog.logError(TAG, "getListPartnerIDs: ");
            Logger2.debug(TAG, "Details: " + e.getMessage());
            listPartnerArray = null;
        }

        return listPartnerArray;
    }

    /**
     * For each element, appends `channel` then `partnerID` with no separator, so
     * [{"channel":"A","partnerID":"1"},{"channel":"B","partnerID":"2"}] gives "A1B2". A null
     * array, or any element missing either key, yields null.
     */
    private static String joinPartnerIds(JSONArray listPartnerArray) {
        String listPartnerIdString = null;

        if (listPartnerArray != null) {
            StringBuilder stringPayData = new StringBuilder();
            try {
                for (int i = 0; i < listPartnerArray.length(); i++) {
                    JSONObject element = listPartnerArray.getJSONObject(i);
                    stringPayData.append(element.get("channel"));
                    stringPayData.append(element.get("partnerID"));
                }

                listPartnerIdString = stringPayData.toString();
            } catch (JSONException jsonException) {
                ThirdPayLog.logError(TAG, "getPartnersIdNoSignText with exception");
            }
        }

        return listPartnerIdString;
    }

    private String buildReportRequest() throws IOException, JSONException, RequestException {
        HttpPost httpPost = new HttpPost(GrsUrls.getPayServerUrl() + "/client/report.action");
        JSONObject jsonObjectRequest = new JSONObject();

        requestParams.writeToJson(jsonObjectRequest);

        if (!TextUtils.isEmpty(requestParams.getPartnerIds())) {
            // The string form is present only while signing; it is overwritten below.
            jsonObjectRequest.put("partnerIDs", joinPartnerIds(parsePartnerIds(requestParams.getPartnerIds())));
        }

        jsonObjectRequest.put("signType", "RSA256");

        // The sorted query string is the exact input to the signing call, so every field put
        // before this line is part of the signature.
        String v = PayParamUtil.jsonToSortedQuery(jsonObjectRequest);

        String signMsg = com.huawei.secure.android.common.encrypt.hash.d.b(v);

        jsonObjectRequest.put("sign", signMsg);

        // 签名之后再以数组形式放入partnerIDs
        if (!TextUtils.isEmpty(requestParams.getPartnerIds())) {
            // The array is parsed again here rather than reused, and it replaces the string form
            // under the same key.
            jsonObjectRequest.put("partnerIDs", parsePartnerIds(requestParams.getPartnerIds()));
        }

        // The value is the current millisecond time, an underscore, and the first 8 characters of
        // a random string. This requires `nextRandomString` to return at least 8 characters.
        jsonObjectRequest.put("noisetamp", System.currentTimeMillis() + "_" + RandomUtils.nextRandomString().substring(0, 8));

        ThirdPayLog.logWarning(TAG, "request payReport params... ");
        httpPost.setEntity(new StringEntity(jsonObjectRequest.toString(), "UTF-8"));

        // The same JSON text set as the entity is also passed to `sendPostRequest` along with the
        // request.
        return sendPostRequest(httpPost, jsonObjectRequest.toString());
    }

    @Override
    public String fetch() throws JSONException, IOException, RequestException {
        return buildReportRequest();
    }
}
