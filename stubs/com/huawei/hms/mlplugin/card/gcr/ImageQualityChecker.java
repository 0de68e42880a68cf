/*
 * Stand-in for ImageQualityChecker of the HMS ML Kit general card recognition plugin
 * (com.huawei.hms.mlplugin.card.gcr), outside code that no Maven registry serves: only the members this
 * app calls, written from its callers.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

/**
 * Rejects frames too dark, too bright or too flat to read: the mean luminance of a pixel grid must
 * lie between 40 and 220 and its spread (standard deviation) must reach 12. The thresholds are
 * this stand-in's own.
 */
public class ImageQualityChecker {
    private static final int GRID = 32;

    private static final double MIN_MEAN = 40.0;

    private static final double MAX_MEAN = 220.0;

    private static final double MIN_DEVIATION = 12.0;

    private final boolean enabled;

    public ImageQualityChecker(Context context, boolean enabled, Bundle appSetting) {
        this.enabled = enabled;
    }

    public boolean isQualityAssessmentPassed(Bitmap bitmap, int width, int height) {
        if (!enabled) {
            return true;
        }
        if (bitmap == null || width <= 0 || height <= 0) {
            return false;
        }
        int stepX = Math.max(1, width / GRID);
        int stepY = Math.max(1, height / GRID);
        double sum = 0;
        double sumSquares = 0;
        int count = 0;
        for (int y = 0; y < height; y += stepY) {
            for (int x = 0; x < width; x += stepX) {
                int pixel = bitmap.getPixel(x, y);
                double luma = 0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel);
                sum += luma;
                sumSquares += luma * luma;
                count++;
            }
        }
        double mean = sum / count;
        double deviation = Math.sqrt(Math.max(0, sumSquares / count - mean * mean));
        return mean >= MIN_MEAN && mean <= MAX_MEAN && deviation >= MIN_DEVIATION;
    }

    public void close() {
    }
}
