package com.huawei.skytone.smartwidget;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
