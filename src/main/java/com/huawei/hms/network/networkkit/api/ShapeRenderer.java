package com.huawei.hms.network.networkkit.api;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * shape renderer
 *
 */
public interface ShapeRenderer extends NamedNode {
    /**
     * set bounds
     *
     * @param bounds bounds
     * @param imageMatrix imageMatrix
     * @param rotate rotate
     */
    void layoutRect(RectF bounds, Matrix imageMatrix, boolean rotate);

    /**
     * draw on canvas
     *
     * @param canvas canvas
     * @param ctm ctm
     * @param alpha alpha
     */
    void drawOn(Canvas canvas, Matrix ctm, int alpha);
}
