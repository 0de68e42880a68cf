/*
 * Plain holder for one text line's text, confidence, rectangle and points.
 */
package com.huawei.hms.mlkit.ocr;

import android.graphics.Point;
import android.graphics.Rect;

public class TextLine {
    public String text = null;
    public float confidence = 0.0f;
    public Rect rect = null;
    public Point[] points = null;
}
