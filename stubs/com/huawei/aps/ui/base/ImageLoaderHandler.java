/*
 * Stand-in for ImageLoaderHandler of the APS (ads placement) SDK (com.huawei.aps.ui.base), outside code
 * that no Maven registry serves: the image loader the host app hands the SDK (the app's
 * VSimDefaultImageLoaderHandler).
 */
package com.huawei.aps.ui.base;

import android.widget.ImageView;

public interface ImageLoaderHandler {
    void loadImageWithListener(String url, ImageView view, int width, int height, Object listener);

    void loadImage(String url, ImageView view, int width, int height);
}
