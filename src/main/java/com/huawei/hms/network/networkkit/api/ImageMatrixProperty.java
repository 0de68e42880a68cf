/*
 * Exposes an ImageView's image matrix as an animatable Property, reading it on get and applying it
 * on set.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Property of a matrix of ImageView.
 *
 */
public class ImageMatrixProperty extends Property<ImageView, Matrix> {
    private final Matrix imageMatrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @NonNull
    @Override
    public Matrix get(@NonNull ImageView object) {
        // Copies into one reused Matrix, so each get overwrites the object an earlier call
        // returned; callers must copy it to keep the value.
        imageMatrix.set(object.getImageMatrix());
        return imageMatrix;
    }

    @Override
    public void set(@NonNull ImageView object, @NonNull Matrix value) {
        object.setImageMatrix(value);
    }
}
