package com.huawei.feedskit.feedlist.utils;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Channel types by channel id, as the channel records give them (their business).
 */
public final class ChannelTypeUtils {
    /**
     * Business of the app-download channel, whose cards carry a download button.
     */
    public static final String BUSINESS_APP = "app";

    private static final Map<String, String> BUSINESS_BY_CHANNEL = new ConcurrentHashMap<>();

    private ChannelTypeUtils() {
    }

    public static void putBusiness(String channelId, String business) {
        if (channelId != null && business != null) {
            BUSINESS_BY_CHANNEL.put(channelId, business);
        }
    }

    public static boolean showsDownloadButton(String channelId) {
        return channelId != null && TextUtils.equals(BUSINESS_APP, BUSINESS_BY_CHANNEL.get(channelId));
    }
}
