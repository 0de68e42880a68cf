package com.huawei.skytone.framework;

public final class BuildConfig {
}
