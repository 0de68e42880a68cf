/*
 * Decodes a keyword map response. After a code-0 base decode it reads "ver" and copies each entry
 * of the "keywords" JSON object into a string map. Both values are exposed by getters and can be
 * replaced through setters. A nonzero code returns null and leaves the version at 0 and the map
 * empty.
 */
package com.huawei.hiskytone.facade.message;


import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取等效MCC列表请求回复类
 *
 */
public class GetMccKeywordsRsp extends VSimResponse {
    private long ver;
    /**
     * Starts empty and is added to in decode; a key that is already present has its value
     * overwritten.
     */
    private Map<String, String> keywords = new HashMap<>();

    public Map<String, String> getKeywords() {
        return keywords;
    }

    public long getVer() {
        return ver;
    }

    public void setKeywords(Map<String, String> keywords) {
        this.keywords = keywords;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }

    @Override
    public JSONObject decode(String content) throws SkytoneResDecodeException {
        JSONObject rspJson = super.decode(content);
        if (getCode() != 0) {
            return null;
        }
        try {
            // optLong gives 0 when "ver" is absent or not numeric.
            ver = rspJson.optLong("ver");
            JSONObject keywordsJson = rspJson.optJSONObject("keywords");
            // A missing or non-object "keywords" yields a null iterator, which skips the loop and
            // leaves the map empty.
            Iterator<String> keyIt = keywordsJson != null ? keywordsJson.keys() : null;

            if (keyIt != null) {
                String key;
                String value;
                while (keyIt.hasNext()) {
                    key = keyIt.next();
                    // Each value is read as a string. If this throws, the entries already put stay
                    // in the map, and the error is rethrown as SkytoneResDecodeException.
                    value = keywordsJson.getString(key);
                    keywords.put(key, value);
                }
            }
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse MccKeywords");
        }
        return rspJson;
    }
}
