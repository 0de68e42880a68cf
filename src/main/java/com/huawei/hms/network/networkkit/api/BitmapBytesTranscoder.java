/*
 * Turns a decoded Bitmap resource into a byte-array resource by compressing it. The no-argument
 * constructor uses JPEG at quality 100; the other constructor takes any format and quality.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

/**
 * An {@link ResourceTranscoder} that converts {@link
 * Bitmap}s into byte arrays using {@link
 * Bitmap#compress(CompressFormat, int, OutputStream)}.
 */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    private final CompressFormat compressFormat;
    /**
     * Passed straight to Bitmap.compress. Android reads it as 0 to 100 and ignores it for lossless
     * formats such as PNG.
     */
    private final int quality;

    public BitmapBytesTranscoder() {
        this(CompressFormat.JPEG, 100);
    }

    public BitmapBytesTranscoder(@NonNull CompressFormat compressFormat, int quality) {
        this.compressFormat = compressFormat;
        this.quality = quality;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode,
                                      @NonNull GlideOptions glideOptions) {
        Bitmap bitmap = toTranscode.get();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(compressFormat, quality, os);
        // The source resource is recycled right after compression, so callers must not use
        // toTranscode or its bitmap afterwards.
        toTranscode.recycle();
        return new ByteArrayResource(os.toByteArray());
    }
}
