/*
 * Glide transcoder that turns a decoded GIF resource into raw bytes. It wraps the contents of the
 * GifDrawable's buffer in a byte array resource.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

public class GifBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode,
        @NonNull GlideOptions options) {
        GifDrawable gifDrawable = toTranscode.get();
        // The buffer holds the GIF's encoded data, so the result is file bytes, not decoded
        // frames.
        ByteBuffer byteBuffer = gifDrawable.getBuffer();
        return new ByteArrayResource(com.bumptech.glide.util.ByteBufferUtil.toBytes(byteBuffer));
    }
}
