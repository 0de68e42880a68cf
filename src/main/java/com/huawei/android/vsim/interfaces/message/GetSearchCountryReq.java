/*
 * Requests the country search keywords, sending the caller's version number as the only body key.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

@VSimRequestType(reqType = 3)
public class GetSearchCountryReq extends VSimRequest {
    /**
     * The version is fixed per instance at construction.
     */
    private final long ver;

    public GetSearchCountryReq(long ver) {
        super("getmcckeywords");
        this.ver = ver;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException,
            SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject obj = new JSONObject();
        try {
            // The version is sent as a JSON number, not a string, and any JSON failure is rethrown
            // as an encode exception.
            obj.put("ver", ver);
            return super.encodeParam(obj.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when GetMccKeywordsReq encode");
        }
    }
}
