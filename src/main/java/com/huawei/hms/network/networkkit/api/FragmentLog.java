/*
 * Analytics page event that records which fragment was shown, together with a log version. Setters
 * return this so the page type and fragment can be set in one chain.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

public class FragmentLog extends PageStatisticsEvent {
    private String fragment;

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        data.put("log_ver", "1");
        // Stays null if withFragment was never called.
        data.put("fragment", fragment);
        return data;
    }

    public String getFragment() {
        return fragment;
    }

    /**
     * Narrows the return type to FragmentLog so setPageType can be chained with withFragment.
     */
    @Override
    public FragmentLog setPageType(String pageType) {
        super.setPageType(pageType);
        return this;
    }

    public FragmentLog withFragment(String fragment) {
        this.fragment = fragment;
        return this;
    }
}
