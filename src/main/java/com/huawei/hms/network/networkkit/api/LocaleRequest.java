package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

/**
 * 国家语言请求
 */
public class LocaleRequest {

  /**
   * 国家码
   */
  @SerializedName("countryCode")
  private String countryCode;

  /**
   * 语言
   */
  @SerializedName("language")
  private String language;

  /**
   * 构造方法
   *
   * @param countryCode 国家码
   * @param language 语言
   */
  public LocaleRequest(String countryCode, String language) {
    // Both values are sent as given; null fields are left out of the JSON.
    this.countryCode = countryCode;
    this.language = language;
  }
}
