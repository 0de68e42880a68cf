/*
 * Holds seven string fields, filled through chained setters, for a report on entering a component
 * from its detail page. getReportMap writes type, cardid, tabIndex, tabTitle and currentTab
 * unconditionally, null or not. It adds title and itemIndex only when StringUtils.isEmpty7 finds
 * them non-empty, so the map has five to seven entries after log_ver.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import com.huawei.skytone.framework.utils.StringUtils;

import java.util.LinkedHashMap;

/**
 * TabContainer组件中各组件详情页进入各自组件打点
 *
 */
public class DestinationComponentReportBean extends ReportBeanBase {
    /**
     * 组件类型
     */
    private String type;

    /**
     * 组件名称
     */
    private String title;

    /**
     * 各组件id
     */
    private String cardId;

    /**
     * 所在tab的下标
     */
    private String tabIndex;

    /**
     * 所在tab的名字
     */
    private String tabTitle;

    /**
     * 在所在组件中的位置
     */
    private String itemIndex;

    /**
     * 当前tab
     */
    private String currentTab;

    /**
     * 设置itemIndex
     *
     * @param type 在所在组件中的位置
     * @return 本实例
     */
    public DestinationComponentReportBean setItemIndex(String type) {
        // The parameter is named type but is stored in itemIndex, not in the type field; only
        // setType changes the type field.
        this.itemIndex = type;
        return this;
    }

    /**
     * 设置tabIndex
     *
     * @param tabIndex 所在tab的下标
     * @return 本实例
     */
    public DestinationComponentReportBean setTabIndex(String tabIndex) {
        this.tabIndex = tabIndex;
        return this;
    }

    /**
     * 设置type
     *
     * @param type 组件类型
     * @return 本实例
     */
    public DestinationComponentReportBean setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * 设置title
     *
     * @param title 组件名称
     * @return 本实例
     */
    public DestinationComponentReportBean setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置cardId
     *
     * @param cardId 组件id
     * @return 本实例
     */
    public DestinationComponentReportBean setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    /**
     * 设置currentTab
     *
     * @param currentTab 当前tab
     * @return 本实例
     */
    public DestinationComponentReportBean setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    /**
     * 设置tabTitle
     *
     * @param tabTitle 所在tab的名字
     * @return 本实例
     */
    public DestinationComponentReportBean setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
        return this;
    }

    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("log_ver", "1");
        reportMap.put("type", type);
        if (!StringUtils.isEmpty7(title)) {
            reportMap.put("title", title);
        }
        // The field cardId is written under the lowercase key cardid, while tabIndex, tabTitle and
        // currentTab keep their camel-case field names as keys.
        reportMap.put("cardid", cardId);
        reportMap.put("tabIndex", tabIndex);
        reportMap.put("tabTitle", tabTitle);
        // itemIndex is the only tab-related value that may be missing from the map; the other tab
        // keys are present even when null.
        if (!StringUtils.isEmpty7(itemIndex)) {
            reportMap.put("itemIndex", itemIndex);
        }
        reportMap.put("currentTab", currentTab);
        return reportMap;
    }
}
