package com.huawei.welink.auth.opensdk.openapi;

import android.content.Context;

import com.huawei.hms.network.networkkit.api.AppRegistrar;
import com.huawei.hms.network.networkkit.api.NetworkKitException4;

/**
 * Desc: welink开放api 工厂
 */
public class WLApiFactory {
    private static final String TAG = "WLAPIFactory";

    /**
     * 构造方法私有化
     */
    private WLApiFactory() {
        // Throwing here keeps even reflective construction from producing an instance; the class
        // is used only through its static methods.
        throw new NetworkKitException4(getClass().getSimpleName() + " should not be instantiated");
    }

    /**
     * create WLApi instance
     *
     * @param context   app context
     * @param appId     appid registered in WeLink
     * @param appSecret app secret, must not be empty
     * @param appLevel  1 to 3, other values fall back to 1
     * @return WLApi instance
     */
    public static AppRegistrar createApi(Context context, String appId, String appSecret, int appLevel) {
        // Delegates with useDebugSignature false, so WeLink must carry its release signature.
        return WLApiFactory.createApi(context, appId, appSecret, appLevel, false);
    }

    /**
     * create WLApi instance
     *
     * @param context           {@link Context}实例
     * @param appId             appid registered in WeLink
     * @param appSecret         app secret, must not be empty
     * @param appLevel          1 to 3, other values fall back to 1
     * @param useDebugSignature whether to use debug signature
     * @return WLApi instance
     */
    public static AppRegistrar createApi(Context context, String appId, String appSecret, int appLevel,
                                         boolean useDebugSignature) {
        int level = appLevel;
        // Any level outside 1..3, including 0 and negative values, is silently replaced by 1
        // rather than rejected.
        if (level < 1 || level > 3) {
            level = 1;
        }

        return new WLApiImpl(context, appId, appSecret, level, useDebugSignature);
    }
}
