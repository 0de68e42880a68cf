/*
 * Answers whether the current country is one of seven supported codes, or is exactly the US,
 * Canada or Australia. The code is read from CountryFlow and uppercased on every call. Each check
 * returns false when no country code is available.
 */
package com.huawei.hiskytone.widget.vsimtip;

import android.text.TextUtils;

import com.huawei.android.vsim.event.CountryFlow;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * vsim tip manager.
 *
 */
public final class VsimTipManager {
    private static final String TAG = "VsimTipManager";
    private final Set<String> supportedCountries;

    /**
     * 构造函数
     */
    public VsimTipManager() {
        // Holds the same codes as TipsConstants.TipCountry, written as literals; a lookup matches
        // only on the exact uppercase code.
        supportedCountries = new HashSet<String>(2);
        supportedCountries.add("JP");
        supportedCountries.add("KR");
        supportedCountries.add("SG");
        supportedCountries.add("US");
        supportedCountries.add("TW");
        supportedCountries.add("AU");
        supportedCountries.add("CA");
    }

    /**
     * 是否支持此国家
     * @return true 支持 false 不支持
     */
    public boolean isSupportedCountry() {
        String countryCode = getUpperCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            Logger.error(TAG, "UpperCountryCode is empty.");
            return false;
        }

        // Example: a country code of "kr" becomes "KR" and is supported, while "FR" is not.
        return supportedCountries.contains(countryCode);
    }

    /**
     * 是否为美国的卡
     * @return 是否
     */
    public boolean isUsCountry() {
        String countryCode = getUpperCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            Logger.error(TAG, "UpperCountryCode is empty.");
            return false;
        }

        // The exact match also accepts lowercase input, because getUpperCountryCode uppercases it
        // first; for example, "us" passes.
        if (countryCode.equals(TipsConstants.TipCountry.USA)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 加拿大的卡
     * @return 是否
     */
    public boolean isCanadaCountry() {
        String countryCode = getUpperCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            Logger.error(TAG, "UpperCountryCode is empty.");
            return false;
        }

        if (countryCode.equals(TipsConstants.TipCountry.CANADA)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否为澳洲的卡
     * @return 是否
     */
    public boolean isAustraliaCountry() {
        String countryCode = getUpperCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            Logger.error(TAG, "UpperCountryCode is empty.");
            return false;
        }

        if (countryCode.equals(TipsConstants.TipCountry.AUSTRALIA)) {
            return true;
        } else {
            return false;
        }
    }

    private String getUpperCountryCode() {
        // Empty or null input gives null, which each caller treats as not matching.
        String countryCode = CountryFlow.getCountryIso();
        if (TextUtils.isEmpty(countryCode)) {
            Logger.error(TAG, "CountryCode is empty.");
            return null;
        }

        // A fixed English locale keeps the mapping independent of the device language; under a
        // Turkish locale, for example, i would map to a dotted capital İ.
        countryCode = countryCode.toUpperCase(Locale.ENGLISH);
        Logger.debug(TAG, "UpperCountryCode: " + countryCode);

        return countryCode;
    }
}
