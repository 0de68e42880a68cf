/*
 * Plain mutable bean for a paged item. It holds text fields (content, label, name, url, summary),
 * a numeric code, a type, a page index and size, a float ratio and an enabled flag. Every field
 * starts at the Java default (null, zero or false) until it is set.
 */
package com.huawei.hms.network.networkkit.api;

public class PageItem {
    /**
     * Named int status values running from INVALID (-1) to FAILED (4); nothing in this class
     * checks that a field holds one of them.
     */
    public interface StatusCodes {
        int ACTIVE = 1;
        int DONE = 3;
        int FAILED = 4;
        int IDLE = 0;
        int INVALID = -1;
        int PAUSED = 2;
    }

    private String content;
    private int code;
    private boolean enabled;
    private String label;
    private String name;
    private int pageIndex;
    private int pageSize;
    private float ratio;
    private int type;
    private String url;
    private String summary;

    public PageItem() {
        super();
    }

    public String getSummary() {
        return this.summary;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public float getRatio() {
        return this.ratio;
    }

    public String getLabel() {
        return this.label;
    }

    public int getCode() {
        return this.code;
    }

    public String getUrl() {
        return this.url;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    public String getContent() {
        return this.content;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Unlike the other setters, this one returns the item itself, so enabling can be chained, e.g.
     * new PageItem().setEnabled(true).
     */
    public PageItem setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
