package com.huawei.appgallery.agd.api;

import android.content.Context;

import com.huawei.appgallery.agd.internal.service.core.AgdConfigManager;

/**
 * GRS相关接口。
 */
public class AgdGrsConfig {

    /**
     * 设置<b>应用名称</b>。
     *
     * @param context 上下文。
     * @param value  应用名称。
     */
    public static void setAppName(Context context, String value) {
        // Forwards to the shared AgdConfigManager instance; the context and value are passed
        // through unchanged.
        AgdConfigManager.getInstance().setAppName(context, value);
    }

     /**
     * 设置<b>国家码</b>。
     *
     * @param context 上下文。
     * @param value  国家码。
     */
    public static void setHomeCountry(Context context, String value) {
        // Same delegation as setAppName; the country code is passed through unchanged.
        AgdConfigManager.getInstance().setHomeCountry(context, value);
    }

}
