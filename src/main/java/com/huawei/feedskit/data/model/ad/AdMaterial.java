/*
 * A plain holder with getters only; both fields stay null unless the JSON decoder sets them.
 */
package com.huawei.feedskit.data.model.ad;

import java.util.List;

/**
 * One material of an ad card, as decoded from the card's stored ad material JSON.
 */
public class AdMaterial {
    private String imageUrl;
    private List<String> imageUrls;

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }
}
