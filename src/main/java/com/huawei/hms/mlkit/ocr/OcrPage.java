/*
 * Plain holder for one recognized page: its info, text, blocks, confidence and corner points.
 */
package com.huawei.hms.mlkit.ocr;

import android.graphics.Point;

import java.util.List;

public class OcrPage {
    public PageInfo info = null;
    public String text = null;
    public List<TextBlock> blocks = null;
    public float confidence = 0.0f;
    public Point[] points = null;

    public PageInfo getInfo() {
        return info;
    }
}
