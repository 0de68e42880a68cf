/*
 * Glide cache key built from any object. The disk-cache digest uses the bytes of the object's
 * toString, while equals and hashCode pass through to the object itself.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * 以任意对象作为缓存键
 *
 */
public final class ObjectKey implements Key {

    private final Object key;

    /**
     * 构造器
     *
     * @param key 键
     */
    public ObjectKey(@NonNull final Object key) {
        this.key = Checks.checkNotNull(key);
    }

    @Override
    public void updateDiskCacheKey(@NonNull final MessageDigest messageDigest) {
        // Two keys whose objects differ but print the same text share a disk-cache entry. The
        // wrapped type's toString must therefore differ for each distinct key.
        messageDigest.update(key.toString().getBytes(Key.CHARSET));
    }

    /**
     * <判断两个key值叫是否相同>
     *
     * @param other other
     * @return the result
     */
    @Override
    public boolean equals(Object other) {
        // Keys are equal only when both are ObjectKey and their wrapped objects are equal. This
        // matches hashCode below.
        if (other instanceof ObjectKey) {
            ObjectKey objectKey = (ObjectKey) other;
            return key.equals(objectKey.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{"
                + "object="
                + key
                + '}';
    }
}
