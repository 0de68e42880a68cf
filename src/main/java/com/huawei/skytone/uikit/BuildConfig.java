package com.huawei.skytone.uikit;

public final class BuildConfig {
}
