/*
 * Serializable cache entry that holds a FAQ version and a map from language key to FAQ items, or
 * only an error code when built from one. store writes the map and version as JSON, with each FAQ
 * item saved as its own string, and restore rebuilds both from that form. getLocalizedFaqs picks
 * the zh_CN or en_US list from the device language.
 */
package com.huawei.hiskytone.repositories.cache;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.hiskytone.model.http.skytone.response.FaqItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.android.vsim.cache.ServiceStorable;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存从服务器获取的faq信息
 * 存储格式: {"faqs":{"<语言>":[faq, ...], ...}, "ver":版本号}
 */
public class FaqsCacheData extends ServiceStorable implements Serializable {
    private static final String TAG = "FaqsCacheData";

    private static final long serialVersionUID = -1818775924553310127L;

    private long version;

    /**
     * The map is never reassigned. The constructors and restore clear and refill it, and both
     * getters return this same live map.
     */
    private final Map<String, List<FaqItem>> faqMaps = new HashMap<>(0);


    public FaqsCacheData() {
    }

    public FaqsCacheData(int code) {
        setCode(code);
    }

    /**
     * The entries are copied, so later changes to the caller's map do not reach this one. The map
     * argument must not be null, because putAll throws on null.
     */
    public FaqsCacheData(long version, Map<String, List<FaqItem>> faqMaps) {
        this.version = version;
        this.faqMaps.clear();
        this.faqMaps.putAll(faqMaps);
    }

    public List<FaqItem> getLocalizedFaqs() {
        if (faqMaps == null) {
            return null;
        }
        // With no application context, zh_CN is returned without checking the language setting. A
        // key that is not present returns null.
        if (ApplicationContextHolder.getContext() == null) {
            return faqMaps.get("zh_CN");
        }
        if (!FrameworkUtils.isChineseLanguage()) {
            return faqMaps.get("en_US");
        } else {
            return faqMaps.get("zh_CN");
        }
    }

    public Map<String, List<FaqItem>> getFaqMaps() {
        return faqMaps;
    }

    public long getVersion() {
        return version;
    }

    public Map<String, List<FaqItem>> getFaqMapsOfCache() {
        return faqMaps;
    }

    public void setVersion(final long ver) {
        this.version = ver;
    }

    @Override
    public void restore(final String json) {
        // Empty input leaves the current version and map untouched.
        if (StringUtils3.isEmpty(json)) {
            Logger2.error(TAG, "Restore failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject srcJson = new JSONObject(json);
            // ver is required. If it is missing, getLong throws before the map is cleared, so
            // after the logged exception the old map and version remain.
            this.version = srcJson.getLong("ver");
            this.faqMaps.clear();
            if (srcJson.has("faqs")) {
                JSONObject strFaqs = srcJson.getJSONObject("faqs");
                Iterator<String> iterator = strFaqs.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    JSONArray localizedStrFaqs = strFaqs.optJSONArray(key);
                    List<FaqItem> tmp = new ArrayList<>();
                    // Each array element is a string passed to FaqItem.restore, the reverse of
                    // what store writes for each item.
                    for (int j = 0; j < localizedStrFaqs.length(); j++) {
                        FaqItem faqItem = new FaqItem();
                        faqItem.restore(localizedStrFaqs.getString(j));
                        tmp.add(faqItem);
                    }
                    this.faqMaps.put(key, tmp);
                }
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + " failed! For the JSONException");
        }
    }

    @Override
    public String store() {
        JSONObject faqsData = new JSONObject();
        try {
            if (faqMaps != null) {
                Map<String, ArrayList<String>> faqsStrMaps = new HashMap<>(0);
                for (Map.Entry<String, List<FaqItem>> entry : faqMaps.entrySet()) {
                    ArrayList<String> localizedFaqs = new ArrayList<>(0);
                    for (FaqItem faqItem : entry.getValue()) {
                        localizedFaqs.add(faqItem.store());
                    }
                    faqsStrMaps.put(entry.getKey(), localizedFaqs);
                }
                // The JSONObject is built from a map of string lists, which gives one array of FAQ
                // item strings per language key.
                faqsData.put("faqs", new JSONObject(faqsStrMaps));
            }
            faqsData.put("ver", this.version);
            return faqsData.toString();
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException: ");
        }
        return null;
    }

    @Override
    public String toString() {
        return "ver=" + getVersion();
    }
}
