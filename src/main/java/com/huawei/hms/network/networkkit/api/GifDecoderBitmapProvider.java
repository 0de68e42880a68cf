/*
 * Supplies bitmaps and scratch arrays to Glide's GIF decoder. Bitmaps always come from and go back
 * to the required bitmap pool. Int and byte arrays use the optional array pool. When that pool is
 * null, each obtain allocates a new array and each release is a no-op.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.gifdecoder.GifDecoder;

/**
 * 这个类是GifDecoder.BitmapProvider的默认实现类
 *
 */
public final class GifDecoderBitmapProvider implements GifDecoder.BitmapProvider {
    private final ReusableBitmapPool bitmapPool;
    @Nullable
    private final ReusableArrayPool arrayPool;

    /**
     * Has no array pool, so arrays are freshly allocated and released arrays are simply dropped.
     */
    public GifDecoderBitmapProvider(ReusableBitmapPool bitmapPool) {
        this(bitmapPool,null);
    }

    @Override
    @NonNull
    public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
        return this.bitmapPool.get(width, height, config);
    }

    @Override
    @NonNull
    public int[] obtainIntArray(int size) {
        // Without a pool, e.g. size 256 yields new int[256]; with a pool, the returned array comes
        // from getTyped for that size.
        return this.arrayPool == null ? new int[size] : this.arrayPool.getTyped(size, int[].class);
    }

    @Override
    public void release(@NonNull Bitmap bitmap) {
        this.bitmapPool.put(bitmap);
    }

    @Override
    public void releaseByteArray(@NonNull byte[] bytes) {
        if (this.arrayPool == null) {
            return;
        }
        this.arrayPool.put(bytes);
    }

    @Override
    @NonNull
    public byte[] obtainByteArray(int size) {
        return this.arrayPool == null ? new byte[size] : this.arrayPool.getTyped(size, byte[].class);
    }

    @Override
    public void releaseIntArray(@NonNull int[] ints) {
        if (this.arrayPool == null) {
            return;
        }
        this.arrayPool.put(ints);
    }

    public GifDecoderBitmapProvider(ReusableBitmapPool bitmapPool, @Nullable ReusableArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }
}
