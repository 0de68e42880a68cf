/*
 * Collects the fields of one page-view analytics event and flattens them into an ordered string
 * map via getEventParams. Setters fill the fields first, and the map reflects whatever they hold
 * at the moment it is built.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.BaseAnalyticsEvent;

import java.util.LinkedHashMap;

public class ActivityEvent extends BaseAnalyticsEvent
{
    private int from;
    private String mcc;
    private int tab;
    private String tagText;

    public ActivityEvent() {
        this.from = 0;
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // LinkedHashMap keeps insertion order, so keys come out as log_ver, activity_name, tab,
        // the optional mcc, the optional tagtext, then from; e.g. tab 2, no mcc or tag text and
        // from 1 gives log_ver=1, activity_name=page name, tab=2, from=1.
        final LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put("log_ver", "1");
        linkedHashMap.put("activity_name", this.getPageName());
        linkedHashMap.put("tab", String.valueOf(this.tab));
        // The mcc and tagtext keys are added only when StringUtils3.isEmpty returns false for
        // them, so an unset value leaves its key out entirely.
        if (!StringUtils3.isEmpty(this.mcc)) {
            linkedHashMap.put("mcc", this.mcc);
        }
        if (!StringUtils3.isEmpty(this.tagText)) {
            linkedHashMap.put("tagtext", this.tagText);
        }
        linkedHashMap.put("from", String.valueOf(this.from));
        return linkedHashMap;
    }

    public int getFrom() {
        return this.from;
    }

    public String getMcc() {
        return this.mcc;
    }

    public int getTab() {
        return this.tab;
    }

    public String getTagText() {
        return this.tagText;
    }

    @Override
    public ActivityEvent setPageType(final String s) {
        super.setPageType(s);
        return this;
    }

    public void setFrom(final int from) {
        this.from = from;
    }

    public void setMcc(final String mcc) {
        this.mcc = mcc;
    }

    public void setTab(final int tab) {
        this.tab = tab;
    }

    public void setTagText(final String tagText) {
        this.tagText = tagText;
    }
}
