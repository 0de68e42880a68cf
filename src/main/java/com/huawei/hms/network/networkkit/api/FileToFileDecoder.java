package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Passes the File through untouched.
 */
public class FileToFileDecoder implements com.bumptech.glide.load.ResourceDecoder<File, File> {
    @Override
    public DecodedResource<File> decode(@NonNull File file, int width, int height, @NonNull GlideOptions options) {
        // No decoding: the file is wrapped as is and width, height and options are ignored.
        return new FileResource(file);
    }

    @Override
    public boolean handles(@NonNull File file, @NonNull GlideOptions options) {
        // Accepts every file with any options.
        return true;
    }
}
