/*
 * Read-only record of one matched image in a search result: an identifier, an inner URL string and
 * a float score, exposed through getters only.
 */
package com.huawei.hms.mlsdk.productvisionsearch.cloud.bo;

import com.huawei.hms.ml.common.utils.KeepOriginal;

/**
 * Image result information
 */
public class ImageResult {
    @KeepOriginal
    private String imageId;

    @KeepOriginal
    private String innerUrl;

    @KeepOriginal
    private float score;

    public String getImageId() {
        return imageId;
    }

    public String getInnerUrl() {
        return innerUrl;
    }

    public float getScore() {
        return score;
    }
}
