/*
 * Represents one recognized line that holds its words, and derives the line's tilt from the first
 * two vertices of its polygon.
 */
package com.huawei.hms.mlsdk.text.entity.textplate.impl;

import android.graphics.Point;
import android.graphics.Rect;

import com.huawei.hms.ml.common.base.SmartLog;
import com.huawei.hms.mlsdk.text.TextLanguage;

import java.util.List;

/**
 * A line entity.
 */
public class MLTextLine extends MLTextBase {
    private List<MLTextWord> words;

    public MLTextLine(String value, Rect rect, List<TextLanguage> languageList, List<MLTextWord> words, Point[] points, float confidence) {
        super(value, rect, languageList, points, confidence);
        this.words = words;
    }

    @Override
    public synchronized List<MLTextWord> getContents() {
        return words;
    }

    public float getRotatingDegree() {
        Point[] vertexes = getVertexes();
        float angle = 0.0f;

        // The angle is atan2 of the edge from vertex 0 to vertex 1, in degrees: (0,0) to (10,10)
        // gives 45. Fewer than two vertices give 0.
        if (vertexes != null && vertexes.length >= 2) {
            angle = (float) (Math
                .atan2(vertexes[1].y - vertexes[0].y, vertexes[1].x - vertexes[0].x) * 180.0 / Math.PI);
        }

        SmartLog.d("MLText-Angle:", String.valueOf(angle));
        return angle;
    }

    public boolean isVertical() {
        return false;
    }
}
