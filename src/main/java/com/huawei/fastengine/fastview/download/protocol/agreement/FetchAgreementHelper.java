/*
 * Works out the device's home country code, first from reflectively read system properties and
 * then from the default locale, returning either the raw region property, "CN", or an empty string
 * when nothing matches.
 */
package com.huawei.fastengine.fastview.download.protocol.agreement;

import android.text.TextUtils;

import com.huawei.fastengine.fastview.download.utils.RefectUtils;
import com.huawei.fastengine.fastview.download.utils.log.FastViewLogUtils;

import java.util.Locale;

public class FetchAgreementHelper {
    private static final String TAG = "FetchAgreementHelper";

    public static final String COUNTRY_CHINA = "CN";

    /**
     * Gets the home country.
     * 
     * @return home country code read from the system properties, or from the default locale as a fallback
     */
    public static String getHomeCountryFromRom() {
        String region = "";
        try {
            // SystemProperties is reached by reflection because it is not public SDK API; a
            // failure here leaves region empty and drops to the locale fallback.
            region = (String) RefectUtils.invokeFun("android.os.SystemProperties", "get",
                new Class[] {String.class}, new Object[] {"ro.product.locale.region"});
            FastViewLogUtils.d(TAG, "ro.product.locale.region region=" + region);
            if (TextUtils.isEmpty(region)) {
                region = (String) RefectUtils.invokeFun("android.os.SystemProperties", "get",
                    new Class[] {String.class}, new Object[] {"ro.product.locale"});
                // The check is case-sensitive, so a value such as "zh-CN" becomes "CN", while
                // "en-US" is returned unchanged.
                if (!TextUtils.isEmpty(region) && region.contains(COUNTRY_CHINA)) {
                    region = COUNTRY_CHINA;
                }
                FastViewLogUtils.d(TAG, "ro.product.locale region=" + region);
            }
        } catch (RuntimeException e) {
            FastViewLogUtils.e(TAG, "RuntimeException can not get language and region runtime exception.");
        } catch (Exception e) {
            FastViewLogUtils.e(TAG, "can not get language and region exception.");
        }
        // Fall back to the default locale when no region property is available.
        if (TextUtils.isEmpty(region)) {
            Locale locale = Locale.getDefault();
            if (locale != null) {
                String country = locale.getCountry();
                FastViewLogUtils.d(TAG, "locale country=" + country);
                // Only China is recognised here; for a locale country such as "DE", region stays
                // empty.
                if (!TextUtils.isEmpty(country)
                    && COUNTRY_CHINA.equalsIgnoreCase(country)) {
                    region = COUNTRY_CHINA;
                }
            }
        }
        FastViewLogUtils.i(TAG, "get home country from device HomeCountry=" + region);
        return region;
    }
}
