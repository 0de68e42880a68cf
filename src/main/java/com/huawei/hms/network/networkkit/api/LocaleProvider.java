package com.huawei.hms.network.networkkit.api;

/**
 * 获取国家和语言
 */
public interface LocaleProvider {

  /**
   * 获取国家
   *
   * @return 国家
   */
  String getCountryCode();

  /**
   * 获取语言
   *
   * @return 语言
   */
  String getLanguage();
}
