package com.huawei.hms.network.networkkit.api;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Interface for loading images into an ImageView or as a Bitmap.
 */
public interface ImageLoader {
    /**
     * The target size and placeholder are left to the implementation.
     */
    void load(String url, ImageView target);

    void loadWithSize(String url, ImageView target, int width, int height);

    void loadWithSizeAndPlaceholder(String url, ImageView target, int width, int height, Object placeholder);

    /**
     * Returns the image directly instead of binding it to a view.
     */
    Bitmap loadBitmap(String url);
}
