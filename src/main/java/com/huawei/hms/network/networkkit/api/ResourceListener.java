/*
 * Abstract image-load listener: subclasses must implement onResourceReady, while onCleared gets an
 * empty default.
 */
package com.huawei.hms.network.networkkit.api;

import com.bumptech.glide.load.DataSource;

@Deprecated
public abstract class ResourceListener<ResourceT> implements ResourceLoadListener<ResourceT>
{
    public abstract boolean onResourceReady(final ResourceT resource, final Object model, final ImageTarget<ResourceT> target, final DataSource dataSource, final boolean isFirstResource, final boolean isAlternateCacheKey);

    /**
     * Does nothing unless overridden.
     */
    public void onCleared(final Object o) {
    }
}
