/*
 * Wraps a byte array as a Resource. Its size is the array length in bytes, and recycle releases
 * nothing because the array is only held.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

/**
 * A resource wrapping a single byte array.
 */
public class ByteArrayResource implements Resource<byte[]> {

    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = Checks.checkNotNull(bytes);
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        // Returns the held array itself, not a copy, so a caller's changes are seen by every other
        // holder.
        return bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
