/*
 * Sends a signed payment report to the pay server. The caller's PayReportParams fill the JSON
 * body. Partner ids, if present, are parsed from a JSON array string and flattened for the sign
 * text, then replaced by the array itself before sending. The noise stamp is added after signing,
 * so the sign does not cover it. execute runs the whole request on the calling thread.
 */
package com.huawei.oversea.pay.server.report;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.http.exception.SkytoneException;
import com.huawei.oversea.pay.log.LogUtil;
import com.huawei.oversea.pay.logic.report.PayReportParams;
import com.huawei.oversea.pay.server.http.HttpsBaseBiz;
import com.huawei.oversea.pay.utils.HwPayUtil;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.UuidUtils;
import com.huawei.skytone.grs.GrsUrls;

import java.io.IOException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayReportHttpsBiz extends HttpsBaseBiz {
    /**
     * Set once by the constructor and read only in sendReport; it must not be null when execute
     * runs.
     */
    private PayReportParams params;
    
    public PayReportHttpsBiz(PayReportParams params) {
        this.params = params;
    }

    private String sendReport()
            throws IOException, JSONException, SkytoneException {
        HttpPost httpPost = new HttpPost(GrsUrls.HiSkyToneTone.getPayServerUrl() + "/client/report.action");
        JSONObject jsonObject = new JSONObject();
        params.fillJson(jsonObject);
        // The sign is computed over the flattened partner ids; the array form is sent afterwards
        if (!TextUtils.isEmpty(params.getPartnerIds())) {
            jsonObject.put("partnerIDs", joinPartnerIds(parsePartnerIds(params.getPartnerIds())));
        }
        jsonObject.put("signType", "RSA256");
        // buildSignContent leaves out sign and signType, so the order of the puts around this line
        // only decides which partnerIDs form is signed.
        String sign = SHA.ˏ(HwPayUtil.buildSignContent(jsonObject));
        jsonObject.put("sign", sign);
        if (!TextUtils.isEmpty(params.getPartnerIds())) {
            jsonObject.put("partnerIDs", parsePartnerIds(params.getPartnerIds()));
        }
        // Added after the sign in the form "<millis>_<first 8 UUID characters>", so it differs on
        // every request.
        jsonObject.put("noisetamp", System.currentTimeMillis() + "_" + UuidUtils.generateUuid().substring(0, 8));
        LogUtil.logObject("PayReportHttpsBiz", "request payReport params... ");

        StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
        httpPost.setEntity(entity);
        return post(httpPost, jsonObject.toString());
    }

    /**
     * Returns null instead of throwing when the text is not a JSON array. Putting that null into
     * partnerIDs removes the key from the body, as org.json does for null values.
     */
    private static JSONArray parsePartnerIds(String partnerIdsString) {
        JSONArray jsonArrayPartnerIds = null;
        try {
            jsonArrayPartnerIds = new JSONArray(partnerIdsString);
        } catch (JSONException e) {
            LogUtil.logMessage("PayReportHttpsBiz", "getListPartnerIDs: ");
            Logger.buildHeader("PayReportHttpsBiz", "Details: " + e.getMessage());
        }
        return jsonArrayPartnerIds;
    }

    /**
     * Appends channel then partnerID of each element with no separator. For example,
     * [{channel:5,partnerID:"a"},{channel:17,partnerID:"b"}] gives "5a17b". It returns null for a
     * null array, or when any element is not an object or lacks either field.
     */
    private static String joinPartnerIds(JSONArray jsonArrayPartnerIds) {
        String strPartnerIds = null;
        if (jsonArrayPartnerIds != null) {
            StringBuilder strBuilder = new StringBuilder();
            try {
                for (int i = 0; i < jsonArrayPartnerIds.length(); i++) {
                    JSONObject jsonChildrenObject = jsonArrayPartnerIds.getJSONObject(i);
                    strBuilder.append(jsonChildrenObject.get("channel"));
                    strBuilder.append(jsonChildrenObject.get("partnerID"));
                }
            } catch (JSONException e) {
                LogUtil.logMessage("PayReportHttpsBiz", "getPartnersIdNoSignText with exception");
                return null;
            }
            strPartnerIds = strBuilder.toString();
        }
        return strPartnerIds;
    }
    
    @Override
    public String execute() throws JSONException, IOException, SkytoneException {
        return sendReport();
    }
}
