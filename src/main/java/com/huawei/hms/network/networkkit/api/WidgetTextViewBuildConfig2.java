/*
 * Compile-time constants giving the text view module's application ID and release build type, with
 * debug turned off.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 构建配置参数列表
 */
public final class WidgetTextViewBuildConfig2 {
  public static final String APPLICATION_ID = "com.huawei.skytone.widget.textview";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;
}
