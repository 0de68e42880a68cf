/*
 * A detected plate with its text, a score and a type that both default to 1, an axis-aligned box
 * and its outline points.
 */
package com.huawei.hms.mlkit.ocr;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

/**
 * <p>
 * PlateResult class.
 * </p>
 */
public class PlateResult {
    public float score = 1e0f;

    public int type = 1;

    public String text;

    public Rect bounds;

    public List<Point> points;
}
