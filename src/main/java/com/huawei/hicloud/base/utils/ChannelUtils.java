/*
 * Reads the channel id from the channel.json asset with Gson and caches it in a static field for
 * later calls.
 */
package com.huawei.hicloud.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.log.Logger;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class ChannelUtils {
    private static final String TAG = "ChannelUtils";

    private static final String CHANNEL_FILE_NAME = "channel.json";

    private static final Object LOCK = new Object();

    private static String CHANNEL_ID = "";

    /**
     * An empty CHANNEL_ID means not yet loaded, so a missing file, unreadable JSON or an absent
     * channelId leaves it empty and the asset is read again on the next call. A null context
     * returns null rather than the empty string. The lock serializes reads, but a thread that
     * waited on it still reads the file again.
     */
    public static String getChannelIdFromAssets(Context context) {
        if (!TextUtils.isEmpty(CHANNEL_ID)) {
            return CHANNEL_ID;
        }
        if (context == null) {
            return null;
        }
        synchronized (LOCK) {
            ChannelInfo channelInfo = null;
            try (InputStreamReader json = new InputStreamReader(context.getAssets()
                .open(CHANNEL_FILE_NAME), StandardCharsets.UTF_8)) {
                channelInfo = GsonUtils.instance().fromJson(json, ChannelInfo.class);
            } catch (IOException e) {
                Logger.e(TAG, "IOException when getChannelId");
            }
            CHANNEL_ID = Optional.ofNullable(channelInfo)
                .map(ChannelInfo::getChannelId)
                .orElse("");
            Logger.i(TAG, "CHANNEL_ID:" + CHANNEL_ID);
        }
        return CHANNEL_ID;
    }

    /**
     * Gson target for the asset; the JSON key channelId fills the field.
     */
    public static class ChannelInfo {
        @SerializedName("channelId")
        private String channelId;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }
    }
}
