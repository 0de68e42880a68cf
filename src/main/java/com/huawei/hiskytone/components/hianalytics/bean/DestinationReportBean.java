package com.huawei.hiskytone.components.hianalytics.bean;

import java.util.LinkedHashMap;

/**
 * report bean of destination
 *
 */
public class DestinationReportBean extends ReportBeanBase {
    private String currentTab;
    private String clickedTab;
    private String countryMcc;
    private String cityCode;

    /**
     * Overridden so that base-class calls return through the fluent variant.
     */
    @Override
    public ReportBeanBase setEventName(String pageName) {
        return withPageName(pageName);
    }

    /**
     * set countryMcc.
     *
     * @param countryMcc country Mobile Country Code.
     * @return this.
     */
    public DestinationReportBean setCountryMcc(String countryMcc) {
        this.countryMcc = countryMcc;
        return this;
    }

    /**
     * set clicked tab title ordinal的字面值（1或2或3...）
     *
     * @param tabNumber tab标题ordinal字面值
     * @return this.
     */
    public DestinationReportBean setClickedTab(String tabNumber) {
        this.clickedTab = tabNumber;
        return this;
    }

    /**
     * 城市code
     *
     * @param cityCode code
     * @return this.
     */
    public DestinationReportBean setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    /**
     * 设置当前tab页
     *
     * @param currentTab 当前tab
     * @return this
     */
    public DestinationReportBean setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    /**
     * set page title.
     *
     * @param pageName page title.
     * @return this.
     */
    public DestinationReportBean withPageName(String pageName) {
        super.setEventName(pageName);
        return this;
    }

    /**
     * All four values are put even when null, so the key set stays fixed.
     */
    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("log_ver", "1");
        reportMap.put("currentTab", currentTab);
        reportMap.put("clickedTab", clickedTab);
        reportMap.put("countryMCC", countryMcc);
        reportMap.put("cityCode", cityCode);
        return reportMap;
    }
}
