/*
 * Parses the getfaqs reply into a version and a map from each key of the faqs object to its list
 * of FaqItem. decode does not consult getCode, so ver must be present in every reply it handles;
 * faqs is optional. decode returns null, and callers read the results through the getters.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetFaqs response
 *
 */
public class GetFaqsRsp extends VSimResponse
{
    /**
     * Filled by decode; a reply without faqs leaves it empty, and the getter returns this map
     * itself.
     */
    private final Map<String, List<FaqItem>> faqs = new HashMap<>(0);

    private long version;

    public long getVersion() {
        return version;
    }

    public Map<String, List<FaqItem>> getFaqs() {
        return faqs;
    }

    @Override
    public JSONObject decode(String content) throws SkytoneResDecodeException {
        try {
            JSONObject json = super.decode(content);
            // getLong throws JSONException when ver is missing or cannot be read as a number, and
            // that becomes SkytoneResDecodeException.
            version = json.getLong("ver");
            if (json.has("faqs")) {
                JSONObject faqsJSON = json.getJSONObject("faqs");
                Iterator<?> iter = faqsJSON.keys();
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    // A value that is not an array throws a JSONException here, which surfaces as
                    // SkytoneResDecodeException.
                    JSONArray arr = faqsJSON.getJSONArray(key);
                    List<FaqItem> list = new ArrayList<>(0);
                    for (int i = 0; i < arr.length(); i++) {
                        FaqItem item = FaqItem.fromJson(arr.getJSONObject(i));
                        list.add(item);
                    }
                    // JSONObject keys are unique, so each key is put into the map once.
                    faqs.put(key, list);
                }
            }
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse faqslist");
        }
        return null;
    }
}
