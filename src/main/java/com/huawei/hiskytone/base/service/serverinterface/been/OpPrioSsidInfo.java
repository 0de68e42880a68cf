/*
 * Holds tag, level, limit, priority, rank, one ssid string and a list of strings, through plain
 * getters and setters with no validation.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import java.util.ArrayList;
import java.util.List;

public class OpPrioSsidInfo {
    private String tag;
    private int level;
    private int limit;
    private int priority;
    private int rank;
    private List<String> ssidList;
    private String ssid;

    public OpPrioSsidInfo() {
        // Starts the list empty rather than null, so getSsidList can be iterated at once.
        // setSsidList stores the caller's reference as given, null included, and getSsidList hands
        // out that same list, so changes made through it change this object.
        ssidList = new ArrayList<String>();
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public List<String> getSsidList() {
        return ssidList;
    }

    public void setSsidList(List<String> ssidList) {
        this.ssidList = ssidList;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
