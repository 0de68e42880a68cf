/*
 * No-op CountryIssueService: provider calls always return a null Bundle, and init does nothing
 * with its flag.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.skytone.country.service.CountryIssueService;

public class NullCountryIssueService implements CountryIssueService {
    private static final String LOG_TAG = "NullCountryIssueDataService";

    @Override
    public Bundle callByProvider(String method, Bundle extras) {
        return null;
    }

    @Override
    public void init(boolean flag) {
    }
}
