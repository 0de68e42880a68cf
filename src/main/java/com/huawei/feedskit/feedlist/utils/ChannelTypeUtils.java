/*
 * Keeps a map from channel id to the channel's business string, filled by putBusiness and read to
 * decide whether a channel's cards show a download button. The other methods read a card record's
 * decoded ad material JSON for its channel type and its detail url. The map is concurrent, so it
 * can be filled and read on different threads.
 */
package com.huawei.feedskit.feedlist.utils;

import android.text.TextUtils;

import com.huawei.feedskit.database.entities.InfoFlowRecord;

import org.json.JSONObject;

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

    /**
     * A later put for the same channel id replaces the earlier business.
     */
    private static final Map<String, String> BUSINESS_BY_CHANNEL = new ConcurrentHashMap<>();

    private ChannelTypeUtils() {
    }

    public static void putBusiness(String channelId, String business) {
        // A null id or business is ignored, since ConcurrentHashMap rejects null keys and values.
        if (channelId != null && business != null) {
            BUSINESS_BY_CHANNEL.put(channelId, business);
        }
    }

    public static boolean showsDownloadButton(String channelId) {
        // A channel that was never registered reads as null and gets no button.
        return channelId != null && TextUtils.equals(BUSINESS_APP, BUSINESS_BY_CHANNEL.get(channelId));
    }

    /**
     * The ad channel type of a card, from its decoded ad material ("channelType"): 2 a PPS app
     * ad, 0, 1 and 3 the other ad kinds; -1 when the card carries no ad material.
     */
    public static int getChannelType(InfoFlowRecord record) {
        JSONObject material = record.getDecodeAdMaterialObj();
        // A missing key or a non-numeric value also gives -1. The record itself must be non-null.
        return material == null ? -1 : material.optInt("channelType", -1);
    }

    /**
     * @return the detail page url of a PPS ad card: its material's "detailUrl", else the card's url
     */
    public static String getPpsDetailUrl(InfoFlowRecord record) {
        JSONObject material = record.getDecodeAdMaterialObj();
        // optString gives an empty string for an absent key, so both a missing material and a
        // missing key fall back to the card's url.
        String url = material == null ? "" : material.optString("detailUrl");
        return TextUtils.isEmpty(url) ? record.getUrl() : url;
    }

    /**
     * @return the detail page url of an ad card: the card's url, else its material's "detailUrl"
     */
    public static String getDetailUrl(InfoFlowRecord record) {
        if (!TextUtils.isEmpty(record.getUrl())) {
            return record.getUrl();
        }
        JSONObject material = record.getDecodeAdMaterialObj();
        return material == null ? "" : material.optString("detailUrl");
    }
}
