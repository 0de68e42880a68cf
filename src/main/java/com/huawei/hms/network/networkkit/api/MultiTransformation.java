/*
 * Chains several image transformations into one. transform feeds each step's output into the next
 * step, and updateDigest lets every member add to the digest in iteration order. Equality and hash
 * code are delegated to the held collection, so a matching chain needs an equal collection of
 * transformations.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class MultiTransformation<T> implements ImageTransformation<T> {
    private final Collection<? extends ImageTransformation<T>> transformations;

    @SafeVarargs
    public MultiTransformation(@NonNull ImageTransformation<T>... transformations) {
        // An empty chain is rejected up front, which guarantees transform runs at least one step
        // and never returns the input untouched by a transformation.
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        } else {
            // Arrays.asList wraps the given array rather than copying it.
            this.transformations = Arrays.asList(transformations);
        }
    }

    public MultiTransformation(@NonNull Collection<? extends ImageTransformation<T>> transformations) {
        if (transformations.isEmpty()) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        } else {
            // The collection is kept as given, so its iteration order decides the order of both
            // the transforms and the digest updates.
            this.transformations = transformations;
        }
    }

    @Override
    public void updateDigest(@NonNull MessageDigest digest) {
        Iterator iterator = this.transformations.iterator();

        while(iterator.hasNext()) {
            ImageTransformation transformation = (ImageTransformation)iterator.next();
            transformation.updateDigest(digest);
        }

    }

    @Override
    @NonNull
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        Resource current = resource;
        Iterator iterator = this.transformations.iterator();

        while(iterator.hasNext()) {
            ImageTransformation transformation = (ImageTransformation)iterator.next();
            // Example with steps A and B on input R: A yields R1 and R is kept as the caller's
            // input. B then yields R2, R1 is recycled, and R2 is returned. A step that returns its
            // input unchanged causes no recycling.
            Resource transformed = transformation.transform(context, current, outWidth, outHeight);
            // Intermediate results are recycled; the caller's input and the final result are kept.
            if (current != null && !current.equals(resource) && !current.equals(transformed)) {
                current.recycle();
            }

            current = transformed;
        }

        return current;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation other = (MultiTransformation)o;
            return this.transformations.equals(other.transformations);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.transformations.hashCode();
    }
}
