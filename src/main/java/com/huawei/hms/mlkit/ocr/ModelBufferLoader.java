/*
 * Shared singleton that reads a whole asset into a direct ByteBuffer.
 */
package com.huawei.hms.mlkit.ocr;

import android.content.res.AssetManager;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.common.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <p>
 * Load memory mapped buffers from asset.
 * </p>
 */
public class ModelBufferLoader {
    private ModelBufferLoader() {
    }

    public static ModelBufferLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Sizes the array from available() and fills it with a single read call. Returns null when
     * that read yields no bytes or an IOException occurs, and closes the stream on every path.
     * After put, the buffer's position sits at its end, so readers must flip or rewind it before
     * reading.
     */
    public ByteBuffer readAsset(AssetManager assetManager, String strModelName) {
        InputStream inputStream = null;
        byte[] buffer;
        ByteBuffer buf = null;
        try {
            inputStream = assetManager.open(strModelName);
            int size = inputStream.available();
            buffer = new byte[size];
            int length = inputStream.read(buffer);
            if (length > 0) {
                buf = ByteBuffer.allocateDirect(size).put(buffer);
            }
            return buf;
        } catch (IOException e) {
            SmartLog.e("b", "IOException e = " + e.getMessage());
            return null;
        } finally {
            if (inputStream != null) {
                StreamUtils.closeStreams(inputStream);
            }
        }
    }

    public static class SingletonHolder {
        public static ModelBufferLoader INSTANCE = new ModelBufferLoader();
    }
}
