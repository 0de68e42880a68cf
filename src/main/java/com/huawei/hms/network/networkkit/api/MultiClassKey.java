/*
 * Composite key of two or three Class objects, for use in hash maps; equals and hashCode combine
 * all three slots, and the third may be null. The no-argument constructor leaves every field null,
 * so equals or hashCode would throw on a null first or second. setPair or setTriple must therefore
 * run before the key is used. Because the setters mutate the key, changing a key while it is
 * stored in a map makes it unfindable.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MultiClassKey {
    private Class<?> first;

    private Class<?> second;

    private Class<?> third;

    /**
     * MultiClassKey
     */
    public MultiClassKey() { }

    /**
     * MultiClassKey
     *
     * @param first first
     * @param second second
     */
    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second) {
        setPair(first, second);
    }

    /**
     * MultiClassKey
     *
     * @param first first
     * @param second second
     * @param third third
     */
    public MultiClassKey(
            @NonNull Class<?> first,
            @NonNull Class<?> second,
            @Nullable Class<?> third) {
        setTriple(first, second, third);
    }

    /**
     * 设置
     *
     * @param first first
     * @param second second
     */
    public void setPair(@NonNull Class<?> first, @NonNull Class<?> second) {
        // A pair is a triple with a null third, so (A, B) equals a key set by setTriple(A, B,
        // null).
        setTriple(first, second, null);
    }

    /**
     * 设置
     *
     * @param first first
     * @param second second
     * @param third third
     */
    public void setTriple(
            @NonNull Class<?> first,
            @NonNull Class<?> second,
            @Nullable Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        MultiClassKey other = (MultiClassKey) obj;
        if (!first.equals(other.first)) {
            return false;
        }

        if (!second.equals(other.second)) {
            return false;
        }

        // The third slot may be null on either side; two nulls count as equal.
        if (!com.bumptech.glide.util.Util.bothNullOrEqual(third, other.third)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A null third adds 0, so a pair hashes to 31 * (31 * h1 + h2), where h1 and h2 are the
        // two classes' hash codes.
        return 31 * (31 * first.hashCode() + second.hashCode()) + (third != null ? third.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The third class is not included in this text.
        return "MultiClassKey{" + "first=" + first + ", second=" + second + "}";
    }
}
