package com.huawei.skytone.notify;

public final class BuildConfig {
}
