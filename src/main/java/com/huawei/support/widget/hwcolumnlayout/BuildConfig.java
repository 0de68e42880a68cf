package com.huawei.support.widget.hwcolumnlayout;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
