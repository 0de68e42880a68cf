/*
 * Holds one country entry, an mcc with a set of image URLs, and converts it to and from JSON.
 * fromJson builds a new instance from a JSONObject, while store and restore write and read the
 * same five keys as text for the Storable interface. Reading requires mcc and url; the other three
 * URLs are optional.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top Country.
 */
public class TopCountry implements Serializable, Storable {
    /**
     * A fixed serialVersionUID keeps Java serialization stable while the fields stay the same.
     */
    private static final long serialVersionUID = 6264016575782708816L;
    
    private String mcc; // 字符串
    
    private String url; // 字符串
    
    private String smallUrl; // 字符串
    
    private String bigUrl; // 字符串
    
    private String wildUrl; // 字符串
    
    /**
     * 获取 mcc
     *
     * @return String 返回 mcc
     */
    public String getMcc() {
        return mcc;
    }
    
    /**
     * 获取 bigUrl
     *
     * @return String 返回 bigUrl
     */
    public String getBigUrl() {
        return bigUrl;
    }
    
    /**
     * 获取 wildUrl
     *
     * @return String 返回 wildUrl
     */
    public String getWildUrl() {
        return wildUrl;
    }
    
    /**
     * fromJson
     *
     * @param json JSONObject 类型的参数
     * @return TopCountry 返回参数
     * @throws JSONException JSONException
     */
    public static TopCountry fromJson(JSONObject json) throws JSONException {
        TopCountry country = new TopCountry();
        // getString throws JSONException if "mcc" or "url" is missing, so the caller gets the
        // exception and no partial object; optString gives "" for the other absent keys.
        country.mcc = json.getString("mcc");
        country.url = json.getString("url");
        country.smallUrl = json.optString("smallUrl");
        country.bigUrl = json.optString("bigUrl");
        country.wildUrl = json.optString("wildUrl");
        return country;
    }
    
    @Override
    public String store() {
        String storeString = null;
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put drops a key whose value is null, so any field never set is left out
            // of the stored text.
            json.put("mcc", mcc);
            json.put("url", url);
            json.put("smallUrl", smallUrl);
            json.put("bigUrl", bigUrl);
            json.put("wildUrl", wildUrl);
        } catch (JSONException e) {
            Logger.error("TopCountry", "Store to JSONObject failed for JSONException: ");
            return null;
        }
        storeString = json.toString();
        return storeString;
    }
    
    @Override
    public void restore(String data) {
        // Null or empty input only logs and returns, leaving every field unchanged.
        if (StringUtils.isEmpty7(data)) {
            Logger.error("TopCountry", "Restore " + this.getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            // Fields are assigned in order, so if "url" is missing, the newly read mcc stays set
            // while the remaining fields keep their old values.
            mcc = json.getString("mcc");
            url = json.getString("url");
            smallUrl = json.optString("smallUrl");
            bigUrl = json.optString("bigUrl");
            wildUrl = json.optString("wildUrl");
        } catch (JSONException jsonException) {
            Logger.error("TopCountry",
                "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }
    
}
