package com.huawei.hms.network.networkkit.api;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * 图片加载器
 *
 */
public interface BitmapLoader {
    /**
     *loadBitmap
     * @param imageItem imageItem
     * @return Bitmap
     */
    @Nullable
    Bitmap loadBitmap(ImageItem imageItem);
}
