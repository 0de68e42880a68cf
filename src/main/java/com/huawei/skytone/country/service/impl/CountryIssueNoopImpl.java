/*
 * Answers true to both service-area checks and leaves every other CountryIssueService method at
 * its interface default. As a result, no data is returned and updates are ignored.
 */
package com.huawei.skytone.country.service.impl;

import androidx.annotation.Nullable;

import com.huawei.skytone.country.service.CountryIssueService;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * Country Issue服务空实现，不支持vsim时使用
 *
 */
class CountryIssueNoopImpl implements CountryIssueService {
    private static final String LOG_TAG = "CountryIssueProviderImpl";

    @Override
    public boolean isInServiceArea(@Nullable String country) {
        Logger2.info(LOG_TAG, "Provider not implement, isInServiceArea return true");
        // isCountrySupported also returns true here, since its default calls isInServiceArea.
        return true;
    }

    @Override
    public boolean isInHKServiceArea(@Nullable String country) {
        Logger2.info(LOG_TAG, "Provider not implement, isInHKServoceArea return true");
        return true;
    }
}
