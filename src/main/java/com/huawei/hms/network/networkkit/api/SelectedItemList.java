/*
 * Keeps a running count of video items as they are added, removed or cleared, so the picker can
 * test the video limit without scanning the list; setVideoCount overwrites that count directly.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

import java.util.ArrayList;

/**
 * The media picker's selection, counting the videos in it against the feedback SDK's video limit.
 */
public class SelectedItemList extends ArrayList<MediaItem> {
    private static final long serialVersionUID = 1L;

    private int videoCount;

    @Override
    public boolean add(MediaItem item) {
        if (item.getMedia() instanceof VideoMedia) {
            videoCount++;
        }
        return super.add(item);
    }

    @Override
    public boolean remove(Object item) {
        boolean removed = super.remove(item);
        // The count drops only when an element really left the list, so removing a video that is
        // not in it leaves the count unchanged.
        if (removed && ((MediaItem) item).getMedia() instanceof VideoMedia) {
            videoCount--;
        }
        return removed;
    }

    @Override
    public void clear() {
        super.clear();
        videoCount = 0;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    /**
     * True once the count meets the limit, e.g. a limit of 1 with one video selected already gives
     * true.
     */
    public boolean isVideoLimitReached() {
        return videoCount >= SdkProblemManager.getMaxVideoCount();
    }
}
