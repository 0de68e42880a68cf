/*
 * Animation evaluator that blends two matrices linearly, element by element, for a given fraction.
 */
package com.huawei.hms.network.networkkit.api;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {
    private final float[] startValues = new float[9];
    private final float[] endValues = new float[9];
    private final Matrix tempMatrix = new Matrix();

    @NonNull
    @Override
    public Matrix evaluate(float fraction, @NonNull Matrix startValueParam, @NonNull Matrix endValueParam) {
        startValueParam.getValues(startValues);
        endValueParam.getValues(endValues);
        for (int i = 0; i < 9; ++i) {
            float diff = endValues[i] - startValues[i];
            // Results overwrite endValues in place; for example, start 1, end 3 and fraction 0.5
            // give 1 + 2 × 0.5 = 2.
            endValues[i] = startValues[i] + (diff * fraction);
        }
        tempMatrix.setValues(endValues);
        // The same matrix instance is returned on every call, so callers must copy it before the
        // next evaluate call if they need to keep the value.
        return tempMatrix;
    }
}
