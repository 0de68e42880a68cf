/*
 * Callbacks for a Glide image load into an ImageTarget. One reports a failure with an optional
 * exception, the other a ready resource with its data source. Each returns a boolean to the
 * caller.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

/**
 * The interface for resource load listener
 *
 */
public interface ResourceLoadListener<R> {
    boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, ImageTarget<R> target, DataSource dataSource,
        boolean isFirstResource);
}
