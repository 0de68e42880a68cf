/*
 * Network condition for saving or uploading logs; getCode gives 0 for ALL and 1 for ONLY_WIFI.
 */
package com.huawei.hiskytone.base.service.reportlog.core.type;

/**
 * 上报\获取日志的网络类型
 */
public enum ReportNetType {
    ALL(0),

    ONLY_WIFI(1);

    private int code;
    ReportNetType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
