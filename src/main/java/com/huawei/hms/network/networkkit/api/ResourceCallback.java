/*
 * Receives a Glide load outcome: the ready resource with its DataSource and cache flag, or the
 * GlideException on failure.
 */
package com.huawei.hms.network.networkkit.api;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public interface ResourceCallback {

    void onResourceReady(Resource<?> bean, DataSource dataSource, boolean isFromCache);

    void onLoadFailed(GlideException exception);

    Object getLock();
}
