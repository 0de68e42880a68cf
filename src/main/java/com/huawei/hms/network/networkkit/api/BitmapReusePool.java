/*
 * Contract for a pool of reusable bitmaps: get and getDirty take i, i2 and a Bitmap.Config and
 * must never return null, put hands a bitmap back, and the remaining methods size and shrink the
 * pool.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface BitmapReusePool {
    void clearMemory();

    @NonNull
    Bitmap get(int i, int i2, Bitmap.Config config);

    long getMaxSize();

    @NonNull
    Bitmap getDirty(int i, int i2, Bitmap.Config config);

    void put(Bitmap bitmap);

    void setSizeMultiplier(float sizeMultiplier);

    void trimMemory(int level);
}
