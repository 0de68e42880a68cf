/*
 * Holds one pinned or recommended country entry, meaning its mcc plus several image addresses, and
 * converts it to and from JSON. fromJson decodes a server object. store and restore write and read
 * a flat JSON string with the same six keys. Both paths treat the same keys as required or
 * optional.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 置顶或者推荐国家的模型。
 */
public class TopCountry implements Serializable, StorableItem {
    private static final long serialVersionUID = 6264016575782708816L;

    private static final String TAG = "TopCountry";

    /**
     * mcc。
     */
    private String mcc;
    /**
     * 大图地址
     */
    private String url;

    /**
     * 小图地址
     */
    private String smallUrl;

    /**
     * 国家或者地区名的大图地址
     */
    private String newBigIconUrl;
    /**
     * 泛地区大图地址
     */
    private String newWildUrl;
    /**
     * 推荐国家列表图片地址
     */
    private String recommendCountryListPicUrl;

    /**
     * mcc and url are required and throw JSONException when missing. The four other addresses use
     * optString and become empty strings when absent.
     */
    public static TopCountry fromJson(JSONObject jo) throws JSONException {
        TopCountry topCountry = new TopCountry();
        topCountry.mcc = jo.getString("mcc");
        topCountry.url = jo.getString("url");
        topCountry.smallUrl = jo.optString("smallUrl");
        topCountry.newBigIconUrl = jo.optString("newBigIconUrl");
        topCountry.newWildUrl = jo.optString("newWildUrl");
        topCountry.recommendCountryListPicUrl = jo.optString("recommendCountryListPicUrl");
        return topCountry;
    }

    public String getMcc() {
        return mcc;
    }

    public String getNewBigIconUrl() {
        return newBigIconUrl;
    }

    public String getNewWildUrl() {
        return newWildUrl;
    }

    public String getRecommendCountryListPicUrl() {
        return recommendCountryListPicUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setNewBigIconUrl(String newBigIconUrl) {
        this.newBigIconUrl = newBigIconUrl;
    }

    public void setNewWildUrl(String newWildUrl) {
        this.newWildUrl = newWildUrl;
    }

    public void setRecommendCountryListPicUrl(String recommendCountryListPicUrl) {
        this.recommendCountryListPicUrl = recommendCountryListPicUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Null or empty input is logged and leaves all fields unchanged.
     */
    @Override
    public void restore(String storeStr) {
        if (StringUtils3.isEmpty(storeStr)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        try {
            // mcc is assigned before url is read. So input that has mcc but no url updates mcc,
            // then stops in the catch, and the url and image addresses keep their old values.
            final JSONObject jo = new JSONObject(storeStr);
            this.mcc = jo.getString("mcc");
            this.url = jo.getString("url");
            this.smallUrl = jo.optString("smallUrl");
            this.newBigIconUrl = jo.optString("newBigIconUrl");
            this.newWildUrl = jo.optString("newWildUrl");
            this.recommendCountryListPicUrl = jo.optString("recommendCountryListPicUrl");
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }

    /**
     * Returns null if a put fails. A null field is left out because put with null removes the key,
     * so a null mcc or url makes a later restore of this string stop at getString.
     */
    @Override
    public String store() {
        final JSONObject jo = new JSONObject();
        try {
            jo.put("mcc", this.mcc);
            jo.put("url", this.url);
            jo.put("smallUrl", this.smallUrl);
            jo.put("newBigIconUrl", this.newBigIconUrl);
            jo.put("newWildUrl", this.newWildUrl);
            jo.put("recommendCountryListPicUrl", this.recommendCountryListPicUrl);
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException: ");
            return null;
        }
        return jo.toString();
    }
}
