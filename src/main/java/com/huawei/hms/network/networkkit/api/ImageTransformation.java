package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

/**
 * 图片变换接口
 *
 */
public interface ImageTransformation<T> extends Key {
    /**
     * @param context Context
     * @param resource The resource to transform.
     * @param outWidth The ideal width of the transformed resource.
     * @param outHeight The ideal height of the transformed resource.
     * @return A new resource as result of transforming the provided resource.
     */
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);
}
