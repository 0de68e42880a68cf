package com.huawei.phoneservice.feedback.media.impl;

import androidx.annotation.Keep;

import com.huawei.hms.network.networkkit.api.m83;

import java.io.Serializable;

/**
 * media folder configs
 */
@Keep
public class MediaConfigs implements Serializable {
    /**
     * Fixed so serialized configs stay readable across builds as long as the fields are
     * compatible.
     */
    private static final long serialVersionUID = 1263295371663796294L;

    /**
     * media mode
     */
    public m83 mediaMode;

    /**
     * can select media max num
     */
    public int maxSelectNum;

    /**
     * can select media min num
     */
    public int minSelectNum;

    /**
     * max video num can select
     */
    public int maxSelectVideoNum;

    /**
     * max file size, the size of the picture and video cannot exceed this value
     */
    public long filterMaxFileSize;

    /**
     * min file size, the size of the picture and video cannot be less than this value
     */
    public long filterMinFileSize;

    /**
     * max file size of the selected media
     */
    public long selectMaxFileSize;

    /**
     * min file size of the selected media
     */
    public long selectMinFileSize;

    /**
     * picture preview list display span
     */
    public int imageSpanCount;

    /**
     * page load data, item auto load more listener
     */
    public boolean isAutoLoadMore;

    /**
     * page size for load data
     */
    public int pageSize;

    /**
     * is use camera in the folder
     */
    public boolean useCamera;

    /**
     * get image result, whether use base64
     */
    public boolean useBase64;

    /**
     * These three flags have no documented meaning; their effect lies in the code that reads them.
     */
    public boolean useVideoThumbnail;

    public boolean hideBottomMenuTab;

    public boolean useOriginalDefault;

    /**
     * Creates the configs from a builder.
     *
     * @param builder builder obj
     */
    public MediaConfigs(MediaConfigsBuilder builder) {
        // Copies every builder field once; a field added to the builder must also be copied here
        // or it keeps its default.
        mediaMode = builder.mediaMode;
        maxSelectNum = builder.maxSelectNum;
        minSelectNum = builder.minSelectNum;
        maxSelectVideoNum = builder.maxSelectVideoNum;
        filterMaxFileSize = builder.filterMaxFileSize;
        filterMinFileSize = builder.filterMinFileSize;
        selectMaxFileSize = builder.selectMaxFileSize;
        selectMinFileSize = builder.selectMinFileSize;
        imageSpanCount = builder.imageSpanCount;
        isAutoLoadMore = builder.isAutoLoadMore;
        pageSize = builder.pageSize;
        useCamera = builder.useCamera;
        useBase64 = builder.useBase64;
        useVideoThumbnail = builder.useVideoThumbnail;
        hideBottomMenuTab = builder.hideBottomMenuTab;
        useOriginalDefault = builder.useOriginalDefault;
    }

}
