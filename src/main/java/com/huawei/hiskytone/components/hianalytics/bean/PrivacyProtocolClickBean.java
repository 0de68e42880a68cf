/*
 * Reports a privacy permission request whose integer type is fixed at construction and emitted
 * with log version 1.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import java.util.LinkedHashMap;

/**
 * 隐私协议申请打点
 *
 */
public class PrivacyProtocolClickBean extends ReportBeanBase {
    /**
     * 申请隐私权限类型
     */
    private final int type;

    /**
     * 声明隐私权限申请类型
     *
     * @param type 权限申请
     */
    public PrivacyProtocolClickBean(int type) {
        // type is final, so a separate bean is needed for each request type.
        this.type = type;
    }

    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("log_ver", "1");
        reportMap.put("type", String.valueOf(type));
        return reportMap;
    }
}
