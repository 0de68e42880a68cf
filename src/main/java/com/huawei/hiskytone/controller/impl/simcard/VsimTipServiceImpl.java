/*
 * Answers region-support checks by matching the device's current country ISO code, taken from
 * CountryFlow and upper-cased, against fixed codes. isSupportedA, B and C each test one country,
 * and isSupportedD tests membership in a seven-code set. Every check reads the country code again,
 * so results follow the latest value, and an empty code makes each check return false.
 */
package com.huawei.hiskytone.controller.impl.simcard;

import android.text.TextUtils;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.vsim.event.CountryFlow;
import com.huawei.hms.network.networkkit.api.RegionSupport;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 按当前国家码判断VSIM提示。
 *
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = RegionSupport.class)
public class VsimTipServiceImpl implements RegionSupport {
    private static final String TAG = "VsimTipServiceImpl";
    /**
     * Fixed codes for isSupportedD, filled once by the static block below; entries must be upper
     * case because lookups use the upper-cased code.
     */
    private static final Set<String> tipCountryCodes = new HashSet<>(2);

    static {
        tipCountryCodes.add("JP");
        tipCountryCodes.add("KR");
        tipCountryCodes.add("SG");
        tipCountryCodes.add("US");
        tipCountryCodes.add("TW");
        tipCountryCodes.add("AU");
        tipCountryCodes.add("CA");
    }

    /**
     * Returns null rather than an empty string when CountryFlow gives no code; callers test with
     * TextUtils.isEmpty, which covers both.
     */
    private String getUpperCountryCode() {
        final String countryCode = CountryFlow.getCountryIso();
        if (TextUtils.isEmpty(countryCode)) {
            Logger2.error(TAG, "CountryCode is empty.");
            return null;
        }
        // A fixed locale keeps the case conversion independent of the device language, so "us"
        // becomes "US" on any device.
        String upperCountryCode = countryCode.toUpperCase(Locale.ENGLISH);
        Logger2.debug(TAG, "UpperCountryCode: " + upperCountryCode);
        return upperCountryCode;
    }

    @Override
    public boolean isSupportedA() {
        String upperCountryCode = getUpperCountryCode();
        if (TextUtils.isEmpty(upperCountryCode)) {
            Logger2.error(TAG, "UpperCountryCode is empty.");
            return false;
        }
        // Only Canada passes this check; for example "ca" from CountryFlow becomes "CA" and
        // returns true.
        return upperCountryCode.equals("CA");
    }

    @Override
    public boolean isSupportedB() {
        String upperCountryCode = getUpperCountryCode();
        if (TextUtils.isEmpty(upperCountryCode)) {
            Logger2.error(TAG, "UpperCountryCode is empty.");
            return false;
        }
        return upperCountryCode.equals("US");
    }

    @Override
    public boolean isSupportedC() {
        String upperCountryCode = getUpperCountryCode();
        if (TextUtils.isEmpty(upperCountryCode)) {
            Logger2.error(TAG, "UpperCountryCode is empty.");
            return false;
        }
        return upperCountryCode.equals("AU");
    }

    @Override
    public boolean isSupportedD() {
        String upperCountryCode = getUpperCountryCode();
        if (TextUtils.isEmpty(upperCountryCode)) {
            Logger2.error(TAG, "UpperCountryCode is empty.");
            return false;
        }
        return tipCountryCodes.contains(upperCountryCode);
    }
}
