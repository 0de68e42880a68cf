package com.huawei.hiskytone;

public final class BuildConfig {
}
