/*
 * Encodes the IMEI list and udid held by this request into a JSON body of the form
 * {"imeis":[...],"udid":...}. Encoding fails when the list is null, and null entries are dropped
 * from it.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息上报请求类
 */
public class ReportDeviceInfoReq extends VSimRequest {

    private List<String> imeis;

    private String udid;

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        // Only null is rejected; an empty list passes and produces "imeis":[].
        if (imeis == null) {
            throw new SkytoneReqEncodeException("imeis is empty in ReportDeviceInfo");
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (String imei : imeis) {
                // Null entries are skipped, so ["a", null] encodes as ["a"].
                if (imei != null) {
                    jsonArray.put(imei);
                }
            }
            jsonObject.put("imeis", jsonArray);
            // With org.json, putting a null value removes the key, so a null udid leaves "udid"
            // out of the body.
            jsonObject.put("udid", udid);
        } catch (JSONException e) {
            // The JSONException is turned into the request's own encode exception, so callers only
            // handle the declared types.
            throw new SkytoneReqEncodeException("catch JSONException when ReportDeviceInfoReq encode.");
        }

        return super.encodeParam(jsonObject.toString());
    }
}
