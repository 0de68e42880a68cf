package com.huawei.hms.network.networkkit.api;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.alibaba.android.vlayout";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 10;
    public static final String VERSION_NAME = "0.1.0";
}
