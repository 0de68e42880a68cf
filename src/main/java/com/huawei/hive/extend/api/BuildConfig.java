package com.huawei.hive.extend.api;

public final class BuildConfig {
}
