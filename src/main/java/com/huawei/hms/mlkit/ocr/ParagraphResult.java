/*
 * A text block entry: words holds its line results, while bounds and corners are already platform
 * Rect and Point values.
 */
package com.huawei.hms.mlkit.ocr;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * <p>
 * MLKit element class.
 * </p>
 */
public class ParagraphResult extends ElementResult {
    public float confidence;

    public String text;

    public LineResult[] words;

    public Rect bounds;

    public Point[] corners;
}
