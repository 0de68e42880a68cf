/*
 * Plain holder for one text block: its text, confidence, rectangle, lines, corner points, position
 * index and type.
 */
package com.huawei.hms.mlkit.ocr;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public class TextBlock {
    public String text = null;
    public float confidence = 0.0f;
    public Rect rect = null;
    public List<TextLine> lines = null;
    public Point[] points = null;
    public int index = 0;
    public int type = 0;

    public int getIndex() {
        return index;
    }
}
