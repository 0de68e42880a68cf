/*
 * Glide cache key combining a string, a timestamp and a version; changing either number yields a
 * different key for the same string. A null string is stored as "", so null and "" keys are equal.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class VersionedCacheKey implements Key {
    @NonNull
    private final String key;
    private final long timestamp;
    private final int version;

    public VersionedCacheKey(@Nullable String key, long timestamp, int version) {
        this.key = key == null ? "" : key;
        this.timestamp = timestamp;
        this.version = version;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The 12 bytes are the 8-byte long then the 4-byte int, big-endian by ByteBuffer default,
        // fed before the key's bytes.
        messageDigest.update(ByteBuffer.allocate(12).putLong(this.timestamp).putInt(this.version).array());
        messageDigest.update(this.key.getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VersionedCacheKey versionedCacheKey = (VersionedCacheKey) obj;
        return this.timestamp == versionedCacheKey.timestamp && this.version == versionedCacheKey.version && this.key.equals(versionedCacheKey.key);
    }

    @Override
    public int hashCode() {
        // The long is folded to an int by XORing its halves. For key "" (hash 0), timestamp 5 and
        // version 2, the result is ((0 + 5) * 31) + 2 = 157.
        int hashCode = this.key.hashCode() * 31;
        long j = this.timestamp;
        return ((hashCode + ((int) (j ^ (j >>> 32)))) * 31) + this.version;
    }
}
