/*
 * Adds two text lines, a width for the second line and a visibility flag to the title inherited
 * from HistoryRecord. All four are plain mutable fields with no checks.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 景点选择列表的景点行: 标题为所在城市, 首行为景点名, 次行为星级
 */
public class EntityRecord extends HistoryRecord {
    private String firstInfo;

    private String secondInfo;

    /**
     * Defaults to 0 until set, and no unit or range is enforced here.
     */
    private int secondInfoWidth;

    /**
     * Rows start visible, and only setVisible(false) hides one.
     */
    private boolean visible = true;

    public int getSecondInfoWidth() {
        return secondInfoWidth;
    }

    public String getFirstInfo() {
        return firstInfo;
    }

    public String getSecondInfo() {
        return secondInfo;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setSecondInfoWidth(int secondInfoWidth) {
        this.secondInfoWidth = secondInfoWidth;
    }

    public void setFirstInfo(String firstInfo) {
        this.firstInfo = firstInfo;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSecondInfo(String secondInfo) {
        this.secondInfo = secondInfo;
    }
}
