/*
 * Looks up a country's display name through a helper class and method found by reflection. It
 * returns an empty string when either is unavailable or the call yields no string.
 */
package com.huawei.hicloud.base.utils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;

import java.lang.reflect.Method;
import java.util.Locale;

public class LocaleUtils {

    private static final String TAG = "LocaleUtils";
    @Nullable
    private static final Class<?> LOCAL_HELPER_EX_CLASS = ReflectSdkClass.getInterface().getLocaleHelperEx();

    @Nullable
    private static final Method GET_DISPLAY_COUNTRY =
        Reflect.getMethod(LOCAL_HELPER_EX_CLASS, "getDisplayCountry", Locale.class, Locale.class);

    /**
     * 通过国家编码，获取国家名称
     *
     * @param countryCode CN
     * @return 中国
     */
    public static String getLocalDisplayCountry(String countryCode) {
        // Pairs the given country with the default locale's language: a default of zh with code
        // "CN" gives Locale("zh", "CN"). The name is requested for display in the default locale.
        Locale localeSource = new Locale(Locale.getDefault().getLanguage(), countryCode);
        if (LOCAL_HELPER_EX_CLASS != null && GET_DISPLAY_COUNTRY != null) {
            Object result = Reflect.invoke(LOCAL_HELPER_EX_CLASS, GET_DISPLAY_COUNTRY, localeSource,
                Locale.getDefault());
            // The instanceof test also rejects a null result, so any failed or non-string call
            // ends in "".
            if (result instanceof String) {
                return (String) result;
            }
        }
        return "";
    }
}
