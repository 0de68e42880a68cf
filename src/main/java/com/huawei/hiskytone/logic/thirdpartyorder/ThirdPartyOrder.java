/*
 * Holds one language-specific third-party purchase entry, parsed by fromJson from a JSON object
 * and read back through its getters.
 */
package com.huawei.hiskytone.logic.thirdpartyorder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方购买配置项
 */
public class ThirdPartyOrder {

  private String lang;
  private String title;
  private String url;

  public static ThirdPartyOrder fromJson(JSONObject jsonObject) throws JSONException {
    ThirdPartyOrder thirdPartyOrder = new ThirdPartyOrder();
    // A null object yields an entry whose fields all stay null.
    if (jsonObject != null) {
      // getString throws JSONException when the key is missing, so lang and url are required,
      // while optString gives an empty title when that key is absent.
      thirdPartyOrder.lang = jsonObject.getString("thirdparty_lang");
      thirdPartyOrder.title = jsonObject.optString("thirdparty_title");
      thirdPartyOrder.url = jsonObject.getString("thirdparty_url");
    }
    return thirdPartyOrder;
  }

  public String getLang() {
    return lang;
  }

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
  }
}
