package com.huawei.skytone.country.service;

import android.os.Bundle;

import com.huawei.hive.service.IBaseHiveService;
import com.huawei.skytone.support.data.cache.QueryHomeCountryInfoCacheData;

/**
 * A remote entry point that forwards provider calls and data updates into the local
 * CountryIssueService.
 */
public interface CountryIssuePorxyService extends IBaseHiveService {

    /**
     * call
     *
     * @param arg    方法名
     * @param extras bundle参数
     * @return bundle
     */
    Bundle callByProvider(String arg, Bundle extras);

    /**
     * 通过Provider传递更新地区覆盖数据
     *
     * @param data 地区覆盖数据
     */
    void updateCountryIssue(QueryHomeCountryInfoCacheData data);
}
