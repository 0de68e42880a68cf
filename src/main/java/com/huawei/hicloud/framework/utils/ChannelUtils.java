/*
 * Reads a channel id from the channel.json asset once, parses it with Gson into ChannelInfo, and
 * caches it in a static field for later calls. Reads happen under a lock.
 */
package com.huawei.hicloud.framework.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.log.Logger;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 获取渠道号
 */
public class ChannelUtils {
    private static final String TAG = "ChannelUtils";

    private static final String CHANNEL_FILE_NAME = "channel.json";

    /**
     * An empty value means not yet loaded. A missing or unparsable asset also leaves it empty, so
     * the asset is read again on the next call.
     */
    private static String channelId = "";

    private static final Object LOCK = new Object();

    /**
     * Gson target for the asset; its single field is filled from the JSON key "channelId".
     */
    public static class ChannelInfo {
        @SerializedName("channelId")
        @Nullable
        private String channelId;

        @Nullable
        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }
    }

    /**
     * 获取CHANNEL ID
     *
     * @param context context
     * @return String
     */
    @Nullable
    public static String getChannelIdFromAssets(Context context) {
        // Fast path outside the lock once a non-empty id is cached.
        if (!TextUtils.isEmpty(channelId)) {
            return channelId;
        }
        // A null context returns null only while nothing is cached.
        if (context == null) {
            return null;
        }
        synchronized (LOCK) {
            ChannelInfo channelInfo = null;
            try (InputStreamReader inputStreamReader = new InputStreamReader(context.getAssets()
                    .open(CHANNEL_FILE_NAME), StandardCharsets.UTF_8)) {
                channelInfo = GsonUtils.instance().fromJson(inputStreamReader, ChannelInfo.class);
            } catch (IOException e1) {
                Logger.e(TAG, "IOException when getChannelId");
            }
            // A failed parse, a null result, or a missing key all store an empty string, never
            // null.
            channelId = Optional.ofNullable(channelInfo).map(ChannelInfo::getChannelId)
                    .orElse("");
            Logger.i(TAG, "CHANNEL_ID:" + channelId);
        }
        return channelId;
    }
}
