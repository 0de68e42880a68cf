/*
 * Encodes the held log strings into a JSON body with a fixed type of 1. Encoding fails when there
 * are no logs.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报日志请求类
 */
public class ReportLogsReq extends VSimRequest {

    private String[] logs;

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        // Both a null array and a zero-length array are rejected before any JSON is built.
        if (logs == null || logs.length <= 0) {
            throw new SkytoneReqEncodeException("logs is empty in reportlog");
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // Array elements are placed into the JSON array in their original order.
            JSONArray jsonArray = new JSONArray(logs);
            jsonObject.put("logs", jsonArray);
            // The type is always the constant 1 for this request.
            jsonObject.put("type", 1);
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when ReportLogsReq encode");
        }

        return super.encodeParam(jsonObject.toString());
    }
}
