package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * An interface for writing data from a resource to some persistent data store (i.e. a local File
 * cache).
 *
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
    /**
     * Chooses how the encoded resource is written, which may depend on the options of the current
     * load.
     */
    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull GlideOptions glideOptions);
}
