/*
 * Represents one language variant of third-party payment info (a language code, a title and a page
 * URL). fromJson fills it from a JSON object, and the getters read it back.
 */
package com.huawei.hiskytone.model.web;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方缴费信息
 *
 */
public class ThirdPartyInfo {

    private String language;

    private String title;

    private String url;

    /**
     * @param jsonObject 第三方支付信息
     * @return 第三方信息
     * @throws JSONException Json格式异常
     */
    public static ThirdPartyInfo fromJson(JSONObject jsonObject) throws JSONException {
        ThirdPartyInfo thirdPartyInfo = new ThirdPartyInfo();
        // A null object yields an instance whose fields are all null. For a non-null object,
        // getString throws JSONException when thirdparty_lang or thirdparty_url is absent, while
        // optString gives an empty title instead.
        if (jsonObject != null) {
            thirdPartyInfo.setLanguage(jsonObject.getString("thirdparty_lang"));
            thirdPartyInfo.setTitle(jsonObject.optString("thirdparty_title"));
            thirdPartyInfo.setUrl(jsonObject.getString("thirdparty_url"));
        }

        return thirdPartyInfo;
    }

    public String getLanguage() {
        return language;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
