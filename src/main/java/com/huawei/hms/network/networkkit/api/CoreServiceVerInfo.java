/*
 * Immutable pair of a version code and a version name, set once in the constructor. Neither value
 * is checked, so the name may be null.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 核心服务版本信息：版本号与版本名。
 */
public class CoreServiceVerInfo {
    private final int verCode;

    private final String verName;

    public CoreServiceVerInfo(int verCode, String verName) {
        this.verCode = verCode;
        this.verName = verName;
    }

    public int getVerCode() {
        return verCode;
    }

    public String getVerName() {
        return verName;
    }
}
