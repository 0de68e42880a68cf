package com.huawei.skytone.country.service;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.huawei.skytone.servicehub.core.ServiceHub;
import com.huawei.skytone.support.data.cache.QueryHomeCountryInfoCacheData;

import java.util.Optional;

/**
 * 地区覆盖业务统一入口
 *
 */
public interface CountryIssueService {
    String PACKAGE_NAME = "com.huawei.skytone";
    String CACHE_KEY = "country_issue_info";

    /**
     * 获取实例
     *
     * @return 返回CountryIssueService实例，不会返回null
     */
    static CountryIssueService get() {
        // When no implementation is registered, a do-nothing instance is returned, so callers
        // never need a null check. The defaults below then apply: null data, false, and an empty
        // string.
        Optional opService = ServiceHub.getOptionalService(CountryIssueService.class);
        if (opService == null || !opService.isPresent()) {
            return new CountryIssueService() {
                @Override
                public void init(boolean vsimSupport) {
                }
            };
        }
        return (CountryIssueService) opService.get();
    }

    /**
     * 获取地区覆盖信息
     *
     * @return 地区覆盖信息
     */
    default QueryHomeCountryInfoCacheData getCountryIssueData2() {
        return null;
    }

    /**
     * 是否在服务区
     *
     * @param country 国家码
     * @return true:in service area;false:not in service area
     */
    default boolean isInServiceArea(@Nullable String country) {
        return false;
    }

    /**
     * 是否支持该国家，同 {@link #isInServiceArea(String)}
     *
     * @param country 国家码
     * @return true:supported
     */
    default boolean isCountrySupported(@Nullable String country) {
        return isInServiceArea(country);
    }

    /**
     * 获取地区覆盖的国家码
     *
     * @return countryCode or empty-string
     */
    default String getIssueCountryCode2() {
        return "";
    }

    /**
     * BundleProvider 方法调用都走到这里
     *
     * @param arg    方法名
     * @param extras bundle参数
     * @return bundle参数
     */
    default Bundle callByProvider(String arg, Bundle extras) {
        return null;
    }

    /**
     * 判断在不在港澳台服务地区
     *
     * @param country 国家码
     * @return true:在港澳台服务地区，false:不在港澳台服务地区
     */
    default boolean isInHKServiceArea(@Nullable String country) {
        return false;
    }

    /**
     * 初始化
     */
    default void init(boolean vsimSupport) {
    }

    /**
     * 同步CountryIssue
     */
    default void updateCountryIssue(QueryHomeCountryInfoCacheData data) {
    }
}
