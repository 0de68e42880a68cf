/*
 * Holds one account's gifts for the day: a list of PresentDetail items, a status, a title text, a
 * business type and a count. status starts at -1 until it is set. details stays null until
 * setDetails is called, and the list passed in is kept by reference.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import java.util.List;

/**
 * 帐号当日赠送信息.
 *
 */
public class DayPresent {
    /**
     * 当日赠送明细.
     */
    private List<PresentDetail> details;
    /**
     * 当前状态.
     */
    private int status = -1;
    /**
     * 提示文案.
     */
    private String title;
    /**
     * 业务类型.
     */
    private int type;
    /**
     * Count.
     */
    private int count;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<PresentDetail> getDetails() {
        return details;
    }

    public void setDetails(List<PresentDetail> details) {
        this.details = details;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
