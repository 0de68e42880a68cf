/*
 * Glide resource decoder that accepts every File and wraps it unchanged in a FileResource,
 * ignoring the requested width, height and options.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import java.io.File;

public class FileToFileDecoder implements com.bumptech.glide.load.ResourceDecoder<File, File> {
    @Override
    public com.bumptech.glide.load.engine.Resource<File> decode(@NonNull File file, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
        return new FileResource(file);
    }

    @Override
    public boolean handles(@NonNull File file, @NonNull com.bumptech.glide.load.Options options) {
        return true;
    }
}
