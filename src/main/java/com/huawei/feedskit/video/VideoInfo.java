/*
 * Immutable holder that can only be built through fromRecord, which copies the url and duration
 * from an InfoFlowRecord.
 */
package com.huawei.feedskit.video;

import com.huawei.feedskit.database.entities.InfoFlowRecord;

/**
 * The video of a feed card: its url and length.
 */
public class VideoInfo {
    private final String url;
    private final int duration;

    private VideoInfo(String url, int duration) {
        this.url = url;
        this.duration = duration;
    }

    public static VideoInfo fromRecord(InfoFlowRecord record) {
        // Values are taken as the record returns them; a null url is not checked here.
        return new VideoInfo(record.getVideoUrl(), record.getDuration());
    }

    public String getUrl() {
        return url;
    }
}
