package com.huawei.hiskytone.model;

/**
 * 模块BuildConfig
 *
 */
public final class BuildConfig {
}
