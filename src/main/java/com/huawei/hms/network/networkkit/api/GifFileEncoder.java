/*
 * Glide resource encoder that writes a GIF drawable's source bytes straight to a file. It returns
 * true on success and false when the write throws IOException.
 */
package com.huawei.hms.network.networkkit.api;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;

public class GifFileEncoder implements ResourceEncoder<GifDrawable> {
    private static final String TAG = "GifEncoder";

    @NonNull
    @Override
    public EncodeStrategy getEncodeStrategy(@NonNull GlideOptions options) {
        // SOURCE strategy means the original data is written to disk rather than transformed
        // output.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(@NonNull Resource<GifDrawable> data, @NonNull File file, @NonNull GlideOptions options) {
        GifDrawable drawable = data.get();
        boolean encoded;
        try {
            // Copies the drawable's underlying buffer to the file without re-encoding any frames.
            ByteBufferUtil.toFile(drawable.getBuffer(), file);
            encoded = true;
        } catch (IOException e) {
            // The warning is logged only when the GifEncoder tag is loggable at WARN level, and
            // the failure is still reported through the return value.
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Failed to encode GIF drawable data", e);
            }
            encoded = false;
        }

        return encoded;
    }
}
