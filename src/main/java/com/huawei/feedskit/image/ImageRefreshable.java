/*
 * Implemented by views such as the news cards, which reload their images on request.
 */
package com.huawei.feedskit.image;

/**
 * A view that can load its images again (after the image mode or the network changes).
 */
public interface ImageRefreshable {
    void refreshImage();
}
