package com.huawei.skytone.hms;

public final class BuildConfig {
}
