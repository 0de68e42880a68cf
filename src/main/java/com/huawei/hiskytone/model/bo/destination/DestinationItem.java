/*
 * Display row for a destination setting with a title, a subtitle and an enabled flag. Each setter
 * returns this, so a row can be built in one chained expression.
 */
package com.huawei.hiskytone.model.bo.destination;

/**
 * 目的地常用设置展示条目
 */
public class DestinationItem {
    /**
     * Package-private, so classes in this package can read or set these fields without the
     * setters.
     */
    String title;
    boolean enabled;
    String subtitle;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public DestinationItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public DestinationItem setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public DestinationItem setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }
}
