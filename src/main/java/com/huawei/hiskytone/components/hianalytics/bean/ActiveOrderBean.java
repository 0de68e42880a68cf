/*
 * Builds the analytics payload for an order taking effect or expiring: the type given to the
 * constructor is fixed for the bean's life and reported beside a log version of 1.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import java.util.LinkedHashMap;

/**
 * 订单生效或到期回流打点
 *
 */
public class ActiveOrderBean extends ReportBeanBase {
    /**
     * 生效类型
     */
    private final int type;

    /**
     * 生效
     *
     * @param type 生效类型
     */
    public ActiveOrderBean(int type) {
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
