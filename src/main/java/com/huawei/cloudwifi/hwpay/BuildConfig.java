package com.huawei.cloudwifi.hwpay;

public final class BuildConfig {
}
