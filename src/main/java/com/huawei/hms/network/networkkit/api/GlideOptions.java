/*
 * Glide cache Key that holds a set of options, each mapped to a value. set and putAll fill the
 * map, get reads it back with the option's default as fallback, and updateDiskCacheKey feeds every
 * pair into a digest so the disk cache key reflects the options. equals and hashCode defer to the
 * map, so two instances with the same pairs act as the same key.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;

import java.security.MessageDigest;

public final class GlideOptions implements Key {
    private final ArrayMap<Option<?>, Object> values = new CachedHashArrayMap<>();

    private static <T> void updateDigest(@NonNull Option<T> option, @NonNull Object obj, @NonNull MessageDigest messageDigest) {
        // The unchecked cast is sound only because set stores a value of the option's own type T.
        option.update((T) obj, messageDigest);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Pairs go into the digest in map index order, one option update per pair.
        for (int i = 0; i < this.values.size(); i++) {
            updateDigest(this.values.keyAt(i), this.values.valueAt(i), messageDigest);
        }
    }

    @Nullable
    public <T> T get(@NonNull Option<T> option) {
        // containsKey rather than a null check tells a stored value from an absent one; an absent
        // option yields its default.
        return this.values.containsKey(option) ? (T) this.values.get(option) : option.getDefaultValue();
    }

    public void putAll(@NonNull GlideOptions other) {
        // Entries from other replace existing values for the same options.
        this.values.putAll(other.values);
    }

    @NonNull
    public <T> GlideOptions set(@NonNull Option<T> option, @NonNull T t) {
        this.values.put(option, t);
        return this;
    }

    public boolean equals(Object obj) {
        if (obj instanceof GlideOptions) {
            return this.values.equals(((GlideOptions) obj).values);
        }
        return false;
    }

    public int hashCode() {
        return this.values.hashCode();
    }

    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}
