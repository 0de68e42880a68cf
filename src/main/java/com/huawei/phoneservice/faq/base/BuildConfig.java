package com.huawei.phoneservice.faq.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean IS_CONSUMER = true;
  public static final boolean IS_LOG = false;
  public static final boolean IS_SHARE = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 21010001;
  public static final String VERSION_NAME = "21.1.0.1";
  public static final String UPLOAD_LOG_SERVER_URL = "";
  public static final String SERVER_SEARCH_LOG_URL = "";
  public static final String LIBRARY_PACKAGE_NAME = "com.huawei.phoneservice.faq.base";
  public static final String SERVER_BASE_URL = "";
  public static final String GRS_SERVICE_NAME = "com.huawei.phoneservicesdk";
  public static final String INTERFACE_NAME = "1";
  public static final String SDK_VERSION = "21.1.0.1";
  public static final String KNOELEDGE_CHANNEL = "10003";
}
