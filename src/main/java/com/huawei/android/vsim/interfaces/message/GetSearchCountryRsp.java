/*
 * Decodes a keyword map and its version from a successful reply. Each key of the keywords object
 * becomes a map entry holding its string value. The map is created along with the instance, so
 * repeated decodes on the same instance add to it.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSearchCountryRsp extends VSimResponse {
    private Map<String, String> keywords = new HashMap<>();
    private long ver;

    @Override
    public JSONObject decode(String body) throws SkytoneResDecodeException {
        JSONObject obj = super.decode(body);
        // A non-zero code returns null before any field is touched, while a successful decode
        // returns the parsed object.
        if (getCode() != 0) {
            return null;
        }

        try {
            // optLong leaves ver at 0 when the key is absent.
            ver = obj.optLong("ver");
            JSONObject map = obj.optJSONObject("keywords");

            Iterator<String> it = null;
            if (map != null) {
                it = map.keys();
            }
            // Without a keywords object the method returns early with an empty map, but ver is
            // already set.
            if (null == it) {
                return obj;
            }

            String key;
            String value;
            while (it.hasNext()) {
                key = it.next();
                // getString turns non-string values into text, so a number 460 is stored as "460".
                value = map.getString(key);
                keywords.put(key, value);
            }
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse MccKeywords");
        }
        return obj;
    }

    public Map<String, String> getKeywords() {
        return keywords;
    }

    public long getVer() {
        return ver;
    }
}
