package com.huawei.feedskit.feedlist;

import android.text.TextUtils;

/**
 * 频道缓存：频道类型（business）的判断。
 */
public final class ChannelCache {
    /**
     * 本地（城市）频道的 business 类型
     */
    public static final String BUSINESS_CITY = "city";

    private ChannelCache() {
    }

    /**
     * @param business 频道类型
     * @return 是否为城市频道
     */
    public static boolean isCityBusiness(String business) {
        return TextUtils.equals(BUSINESS_CITY, business);
    }
}
