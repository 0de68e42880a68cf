package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import com.huawei.skytone.country.CountryIssueDataEvent;

/**
 * 地区覆盖数据变化的观察者接口
 *
 */
public interface CountryIssueDataObserver {
    /**
     * Sets the callback that receives each change event.
     */
    CountryIssueDataObserver setEventCallback(ResultCallback10<CountryIssueDataEvent> eventCallback);

    /**
     * Registers the observer with the given context.
     */
    CountryIssueDataObserver init(Context context);
}
