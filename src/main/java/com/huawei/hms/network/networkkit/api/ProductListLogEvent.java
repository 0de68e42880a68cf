/*
 * Page statistics event for product list interactions, filled through chained with* setters and
 * flattened by getEventParams into an ordered map. Keys always come out in this order: log_ver
 * (value 1), type, title, cardid, tabIndex, tabTitle, itemIndex, currentTab.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

public class ProductListLogEvent extends PageStatisticsEvent {

    private static final String LOG_VER = "1";


    private String type;

    private String title;

    /**
     * 卡片的id
     */
    private String cardId;

    /**
     * tab下标
     */
    private String tabIndex;

    private String tabTitle;
    /**
     * 卡片的下标
     */
    private String itemIndex;


    private String currentTab;

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        LinkedHashMap<String, String> logMap = new LinkedHashMap<>();

        logMap.put("log_ver", LOG_VER);
        logMap.put("type", type);
        // Only title and itemIndex are left out when empty. The other fields are put even if they
        // were never set, so the map can hold null values for them.
        if (!StringUtils3.isEmpty(title)) {
            logMap.put("title", title);
        }
        // The key is written in lower case as cardid, unlike the camel-case tab keys beside it.
        logMap.put("cardid", cardId);
        logMap.put("tabIndex", tabIndex);
        logMap.put("tabTitle", tabTitle);
        if (!StringUtils3.isEmpty(itemIndex)) {
            logMap.put("itemIndex", itemIndex);
        }
        logMap.put("currentTab", currentTab);

        return logMap;
    }

    /**
     * Every setter returns this, so one event can be built in a single chained expression.
     */
    public ProductListLogEvent withCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public ProductListLogEvent withCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    public ProductListLogEvent withItemIndex(String itemIndex) {
        this.itemIndex = itemIndex;
        return this;
    }

    public ProductListLogEvent withTabIndex(String tabIndex) {
        this.tabIndex = tabIndex;
        return this;
    }

    public ProductListLogEvent withTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
        return this;
    }

    public ProductListLogEvent withTitle(String title) {
        this.title = title;
        return this;
    }

    public ProductListLogEvent withType(String type) {
        this.type = type;
        return this;
    }
}
