/*
 * Builds the getfaqs request from a numeric data version and an optional language list. encode
 * writes the version as ver. When the list is not null, it copies each entry in order into a JSON
 * array under langs, then passes the body to encodeParam. Any JSONException becomes
 * SkytoneReqEncodeException.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetFaqs request
 *
 */

@VSimRequestType(reqType = 3)
public class GetFaqsReq extends VSimRequest {
    /**
     * May be null; null omits langs entirely, while an empty list sends langs as [].
     */
    private List<String> languages;
    private final long version;

    /**
     * constructor
     *
     * @param version data version
     * @param languages language list
     */
    public GetFaqsReq(long version, List<String> languages) {
        super("getfaqs");
        enableVsimBypass();
        setUatRequired(false);
        this.version = version;
        this.languages = languages;
    }

    @Override
    public String encode()
        throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject json = new JSONObject();
        try {
            // ver is always written, including when it is 0.
            json.put("ver", version);
            JSONArray array = new JSONArray();
            if (languages != null) {
                for (String str : languages) {
                    array.put(str);
                }
                json.put("langs", array);
            }
            return encodeParam(json.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when GetFaqsReq encode");
        }
    }
}
