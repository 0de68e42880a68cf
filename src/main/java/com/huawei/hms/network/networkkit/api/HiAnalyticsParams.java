/*
 * Page statistics event with fluent setters that return this, so calls can be chained, and
 * getEventParams turns the set fields into an ordered parameter map. Unset values are marked by
 * sentinels: -1 for the int fields and an empty string for fragment, with recommendType starting
 * null.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * 页面事件用户统计
 *
 */
public class HiAnalyticsParams extends PageStatisticsEvent {
    private String fragment = "";

    /**
     * -1 means unset, and getEventParams omits res and bgProcRunChecked while they hold -1, so the
     * value -1 itself can never be reported.
     */
    private int res = -1;

    private int bgProcRunChecked = -1;

    private String recommendType;

    public String getFragment() {
        return fragment;
    }

    public int getRes() {
        return res;
    }

    public int getBgProcRunChecked() {
        return bgProcRunChecked;
    }

    @Override
    public HiAnalyticsParams setPageType(String pageType) {
        super.setPageType(pageType);
        return this;
    }

    public HiAnalyticsParams setFragment(String fragment) {
        this.fragment = fragment;
        return this;
    }

    public HiAnalyticsParams setRecommendType(String recommendType) {
        this.recommendType = recommendType;
        return this;
    }

    public HiAnalyticsParams setRes(int res) {
        this.res = res;
        return this;
    }

    /**
     * 设置后台进程运行检查值
     *
     * @param bgProcRunChecked 检查值
     * @return this
     */
    public HiAnalyticsParams setBgProcRunChecked(int bgProcRunChecked) {
        this.bgProcRunChecked = bgProcRunChecked;
        return this;
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // LinkedHashMap keeps insertion order, so log_ver always comes first; for example, res 0
        // and fragment "home" give log_ver=1, res=0, fragment=home.
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        paramMap.put("log_ver", "1");

        if (-1 != res) {
            paramMap.put("res", String.valueOf(res));
        }

        if (-1 != bgProcRunChecked) {
            paramMap.put("bg_proc_run_checked", String.valueOf(bgProcRunChecked));
        }

        if (!StringUtils3.isEmpty(fragment)) {
            paramMap.put("fragment", fragment);
        }

        if (!StringUtils3.isEmpty(recommendType)) {
            paramMap.put("recommendType", recommendType);
        }

        return paramMap;
    }
}
