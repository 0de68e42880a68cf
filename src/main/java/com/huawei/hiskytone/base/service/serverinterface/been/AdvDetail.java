/*
 * Carries one pushed advertisement and converts it to and from the database model AdDetail, in
 * which linkUrl is named the click URL. The AdDetail constructor and fromDetail copy data in, and
 * toDetail copies it back field by field. The two list helpers return a new list, which is empty
 * for null or empty input. displayTime starts at 0, is filled by the AdDetail constructor, and
 * hasDisplayTime reads 0 as not set.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import com.huawei.hiskytone.base.common.database.room.model.AdDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送广告详情.
 *
 */
public class AdvDetail {
    /**
     * 投放广告ID.
     */
    private int advID;
    /**
     * 广告类型.
     */
    private int advType;
    /**
     * 广告图片URL.
     */
    private String picUrl;
    /**
     * 网络类型.
     */
    private int netType;
    /**
     * 图片链接.
     */
    private String linkUrl;
    /**
     * 广告停留时间.
     */
    private int time;
    /**
     * 是否可跳过.
     */
    private int canSkip;
    /**
     * 是否显示倒计时.
     */
    private int showCountDown;
    /**
     * 广告开始时间.
     */
    private long startTime;
    /**
     * 广告结束时间.
     */
    private long endTime;
    /**
     * 客户端的广告展示时间.
     */
    private long displayTime = 0;

    /**
     * Leaves every number at 0 and both URLs null; fields are then filled through the setters.
     */
    public AdvDetail() {

    }

    /**
     * Copies all eleven fields from a database row. detail must not be null, because the first
     * read dereferences it.
     */
    public AdvDetail(AdDetail detail) {
        advID = detail.getAdvId();
        advType = detail.getAdvType();
        picUrl = detail.getPicUrl();
        netType = detail.getNetType();
        linkUrl = detail.getClickUrl();
        // AdDetail holds the duration as a long, and this cast keeps only its low 32 bits, so
        // 2147483648 would become -2147483648.
        time = (int) detail.getTime();
        canSkip = detail.getCanSkip();
        showCountDown = detail.getShowCountDown();
        startTime = detail.getStartTime();
        endTime = detail.getEndTime();
        displayTime = detail.getDisplayTime();
    }

    public int getAdvID() {
        return advID;
    }

    public void setAdvID(int advID) {
        this.advID = advID;
    }

    public int getAdvType() {
        return advType;
    }

    public void setAdvType(int advType) {
        this.advType = advType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getNetType() {
        return netType;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getCanSkip() {
        return canSkip;
    }

    public void setCanSkip(int canSkip) {
        this.canSkip = canSkip;
    }

    public int getShowCountDown() {
        return showCountDown;
    }

    public void setShowCountDown(int showCountDown) {
        this.showCountDown = showCountDown;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    /**
     * Returns true only when netType is exactly 3; any other value, including the default 0, gives
     * false.
     */
    public boolean isNetTypeThree() {
        return netType == 3;
    }

    /**
     * Treats 0, the initial value, as no recorded display time; any other value, even a negative
     * one, counts as present.
     */
    public boolean hasDisplayTime() {
        return displayTime != 0;
    }

    @Override
    public String toString() {
        // picUrl and linkUrl are left out, so the output shows only the numeric fields.
        return "AdvDetail{" + "advID=" + advID + ", advType=" + advType + ", netType=" + netType + ", time=" + time
                + ", canSkip=" + canSkip + ", showCountDown=" + showCountDown + ", startTime=" + startTime
                + ", endTime=" + endTime + ", displayTime=" + displayTime + '}';
    }

    /**
     * 由AdDetail生成AdvDetail.
     *
     * @param detail AdDetail
     * @return AdvDetail
     */
    public static AdvDetail fromDetail(AdDetail detail) {
        return new AdvDetail(detail);
    }

    /**
     * 由AdDetail列表生成AdvDetail列表.
     *
     * @param list AdDetail列表
     * @return AdvDetail列表
     */
    public static List<AdvDetail> fromDetailList(List<AdDetail> list) {
        // A fresh list is always returned, even for null or empty input, so callers never receive
        // null.
        List<AdvDetail> result = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (AdDetail detail : list) {
                // Each element goes through the constructor, so a null element would throw a
                // NullPointerException there.
                result.add(fromDetail(detail));
            }
        }
        return result;
    }

    /**
     * 由AdvDetail生成AdDetail.
     *
     * @param detail AdvDetail
     * @return AdDetail
     */
    public static AdDetail toDetail(AdvDetail detail) {
        // Builds a new AdDetail from detail, which must not be null.
        AdDetail result = new AdDetail();
        result.setAdvId(detail.getAdvID());
        result.setAdvType(detail.getAdvType());
        result.setCanSkip(detail.getCanSkip());
        result.setClickUrl(detail.getLinkUrl());
        result.setPicUrl(detail.getPicUrl());
        result.setNetType(detail.getNetType());
        // Widening to long loses nothing, so a round trip through this class keeps time only if it
        // fit in an int.
        result.setTime((long) detail.getTime());
        result.setShowCountDown(detail.getShowCountDown());
        result.setStartTime(detail.getStartTime());
        result.setEndTime(detail.getEndTime());
        // displayTime is copied back as well, so a value read from the database survives the round
        // trip.
        result.setDisplayTime(detail.getDisplayTime());
        return result;
    }

    /**
     * 由AdvDetail列表生成AdDetail列表.
     *
     * @param list AdvDetail列表
     * @return AdDetail列表
     */
    public static List<AdDetail> toDetailList(List<AdvDetail> list) {
        List<AdDetail> result = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (AdvDetail detail : list) {
                result.add(toDetail(detail));
            }
        }
        return result;
    }
}
