package com.huawei.skytone.grs;

public final class BuildConfig {
}
