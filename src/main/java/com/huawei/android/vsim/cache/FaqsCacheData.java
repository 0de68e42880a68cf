/*
 * Holds one FAQ version and FAQ lists keyed by language code, and converts them to and from a JSON
 * string for persistence. store writes {"faqs": {language: [item strings]}, "ver": version}, where
 * each item string comes from FaqItem.store. restore reverses this with FaqItem.restore. Error
 * entries carry only a result code, set through the int constructor, and getFaqs picks the list
 * that matches the device language.
 */
package com.huawei.android.vsim.cache;

import com.huawei.android.vsim.interfaces.message.FaqItem;
import com.huawei.android.vsim.model.UIInfo;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;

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
 * FAQ数据缓存实体
 */
public class FaqsCacheData extends ServiceStorable implements Serializable
{
    private static final long serialVersionUID = -1818775924553310127L;

    /**
     * Stays 0 for entries built without a version, such as error entries.
     */
    private long version;
    // 语言码 - Faq
    private final Map<String, List<FaqItem>> faqsByLanguage =
            new HashMap<String, List<FaqItem>>(0);

    public FaqsCacheData()
    {}

    public FaqsCacheData(int code)
    {
        setCode(code);
    }

    /**
     * Copies the given entries into this object's own map; the FaqItem lists inside are shared
     * with the caller.
     */
    public FaqsCacheData(long ver, Map<String, List<FaqItem>> faqs)
    {
        version = ver;
        faqsByLanguage.clear();;
        faqsByLanguage.putAll(faqs);
    }

    /**
     * The form the callers use for the server result code; same as getCode.
     */
    public int getErrCode()
    {
        return getCode();
    }

    public long getVersion()
    {
        return version;
    }

    /**
     * Returns the internal map itself, so changes made by callers change this entry.
     */
    public Map<String, List<FaqItem>> getFaqsByLanguage()
    {
        return faqsByLanguage;
    }

    /**
     * 根据当前语言获取FAQs
     */
    public List<FaqItem> getFaqs()
    {
        if (faqsByLanguage == null)
        {
            return null;
        }

        // 非中文环境获取英文版
        if (UIInfo.getUiInfo() == null || FrameworkUtils.isChinese())
        {
            // Returns the Chinese list when no UI info is available or the device language is
            // Chinese, and the English list otherwise; a missing key yields null.
            return faqsByLanguage.get("zh_CN");
        }
        else
        {
            return faqsByLanguage.get("en_US");
        }
    }

    @Override
    public String toString()
    {
        return "ver=" + getVersion();
    }

    @Override
    public String store()
    {
        JSONObject jsonObject = new JSONObject();

        try
        {
            if (faqsByLanguage != null)
            {
                // Each FaqItem becomes its own stored string, so the JSON arrays hold strings, not
                // objects, which is the form restore reads back.
                Map<String, Object> faqMaps = new HashMap<>(0);
                for (Map.Entry<String, List<FaqItem>> faqData : faqsByLanguage.entrySet())
                {
                    List<String> faqs = new ArrayList<String>(0);
                    for (FaqItem faq : faqData.getValue())
                    {
                        faqs.add(faq.store());
                    }
                    faqMaps.put(faqData.getKey(), faqs);
                }
                jsonObject.put("faqs", new JSONObject(faqMaps));
            }

            jsonObject.put("ver", version);
        }
        catch (JSONException e)
        {
            Logger.e("FaqsCacheData", "Store to JSONObject failed for JSONException: ");
            // A JSON failure returns null rather than a partial string.
            return null;
        }

        return jsonObject.toString();
    }

    @Override
    public void restore(String string)
    {
        if (StringUtils.isEmpty(string))
        {
            Logger.e("FaqsCacheData", "Restore failed! For the store string is null or empty!");
            return;
        }

        try
        {
            JSONObject jsonObject = new JSONObject(string);
            // The version is read before the map is cleared, so input without "ver" throws here
            // and leaves the old FAQs untouched. A failure later, inside the loop, leaves the map
            // partly refilled.
            version = jsonObject.getLong("ver");

            faqsByLanguage.clear();
            // Without a "faqs" key, the entry ends up with the new version and no FAQs.
            if (jsonObject.has("faqs"))
            {
                JSONObject faqJSONObject = jsonObject.getJSONObject("faqs");
                Iterator<String> keys = faqJSONObject.keys();
                while (keys.hasNext())
                {
                    String key = keys.next();
                    JSONArray faqList = faqJSONObject.optJSONArray(key);
                    List<FaqItem> valueList = new ArrayList<FaqItem>();
                    for (int i = 0; i < faqList.length(); i++)
                    {
                        FaqItem valueItem = new FaqItem();
                        valueItem.restore(faqList.getString(i));
                        valueList.add(valueItem);
                    }
                    faqsByLanguage.put(key, valueList);
                }
            }
        }
        catch (JSONException e)
        {
            Logger.e("FaqsCacheData", "Restore  failed! For the " + "JSONException");
        }
    }
}
