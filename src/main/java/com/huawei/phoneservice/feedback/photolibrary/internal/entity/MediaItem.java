/*
 * Adds nothing and passes all six constructor arguments to the shared MediaItem, so code that
 * imports this package builds the same object.
 */
package com.huawei.phoneservice.feedback.photolibrary.internal.entity;

/**
 * A feedback attachment under the name the feedback entities import; it is
 * {@link com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem}.
 */
public class MediaItem extends com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem {
    public MediaItem(String type, String filePath, long size, long duration, String attachId, String strUri) {
        super(type, filePath, size, duration, attachId, strUri);
    }
}
