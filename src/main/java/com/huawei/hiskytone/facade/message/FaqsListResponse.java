/*
 * Parses an FAQ list reply into a version number and a map from language key to FaqItem lists,
 * which callers read through the two getters after decode. decode lets the parent parse the body
 * first. It then reads the required "ver" number and, when a "faqs" object is present, turns each
 * of its array values into a list of FaqItem. Any JSON error along the way, a missing "ver"
 * included, is rethrown as SkytoneResDecodeException.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.model.http.skytone.response.FaqItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取Faqs列表的返回消息
 *
 */
public class FaqsListResponse extends VSimResponse {
    /**
     * Filled only by decode and never cleared, so a second decode adds to it and replaces the
     * lists of language keys seen again.
     */
    private final Map<String, List<FaqItem>> faqs = new HashMap<String, List<FaqItem>>(0);
    private long version;

    public Map<String, List<FaqItem>> getFaqs() {
        return faqs;
    }

    public long getVersion() {
        return version;
    }

    @Override
    public JSONObject decode(String encodedResponse) throws SkytoneResDecodeException {
        try {
            JSONObject jObject = super.decode(encodedResponse);
            this.version = jObject.getLong("ver");
            if (jObject.has("faqs")) {
                JSONObject faqsObject = jObject.getJSONObject("faqs");
                Iterator<String> langs = faqsObject.keys();
                while (langs.hasNext()) {
                    String lang = langs.next();
                    // A language key whose value is not an array throws a JSONException here,
                    // which surfaces as pl2.
                    JSONArray faqsArrayObject = faqsObject.getJSONArray(lang);
                    List<FaqItem> faqsList = new ArrayList<FaqItem>(0);
                    for (int i = 0; i < faqsArrayObject.length(); i++) {
                        faqsList.add(FaqItem.fromJson(faqsArrayObject.getJSONObject(i)));
                    }
                    this.faqs.put(lang, faqsList);
                }
            }
            // The parsed data leaves only through the fields, so callers get null here even on
            // success.
            return null;
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse faqslist");
        }
    }
}
