/*
 * Builds a destination switch report from a launcher response. The constructor copies three values
 * out of the response once, and getReportMap emits them later, after log_ver.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.launcher.DestSelectLauncherRsp;

import java.util.LinkedHashMap;

/**
 * 目的地切换打点
 *
 */
public class DestSelectClickBean extends ReportBeanBase {
    /**
     * 目的地类型
     */
    private int destType;

    /**
     * 国家mcc
     */
    private String mcc;

    /**
     * 城市code
     */
    private String cityCode;

    /**
     * DestSelectClickBean初始化
     *
     * @param rsp rsp
     */
    public DestSelectClickBean(DestSelectLauncherRsp rsp) {
        super();
        setEventName("hiskytone_dest_select_click");
        // rsp must be non-null because its getters are called directly. getPriority fills
        // destType, which is always reported. getName fills mcc and getDestination fills cityCode,
        // and either is left out when StringUtils.isEmpty7 judges it empty.
        this.destType = rsp.getPriority();
        this.mcc = rsp.getName();
        this.cityCode = rsp.getDestination();
    }

    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("log_ver", "1");
        reportMap.put("destType", String.valueOf(destType));
        if (!StringUtils.isEmpty7(mcc)) {
            reportMap.put("mcc", mcc);
        }
        if (!StringUtils.isEmpty7(cityCode)) {
            reportMap.put("cityCode", cityCode);
        }
        return reportMap;
    }
}
